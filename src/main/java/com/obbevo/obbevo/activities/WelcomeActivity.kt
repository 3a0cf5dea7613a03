/*
 * Builds the welcome screen in code with the Anko layout DSL: a vertical layout split into three
 * equal rows holding the logo, a greeting text block and the action area. The Get Started button
 * passes this activity to Navigator.goHome, and the text button below it opens a fixed web page
 * through WebServices. The activity keeps no state, and the whole view tree is created in
 * onCreate.
 */
package com.obbevo.obbevo.activities

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import com.obbevo.obbevo.R
import com.obbevo.obbevo.http.WebServices
import com.obbevo.obbevo.utilities.Navigator
import org.jetbrains.anko.button
import org.jetbrains.anko.centerInParent
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class WelcomeActivity: Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before any view is created, so the styled views below are built with
        // it.
        setTheme(R.style.AppTheme_NoActionBar)
        verticalLayout {
            gravity = Gravity.CENTER
            // Each of the three child rows has weight 1 against this sum of 3, so each gets a
            // third of the height. For example, 1800 px of available height gives 600 px per row.
            weightSum = 3F


            relativeLayout {

                imageView {
                    imageResource = R.drawable.login_soc_logo_tinted
                }.lparams {
                    bottomMargin = 60
                    // The logo is centred in its row, and the bottom margin lifts it 60 px above
                    // the exact centre.
                    centerInParent()
                }

            }.lparams {
                weight = 1F
            }




            relativeLayout {

                verticalLayout {
                    gravity = Gravity.CENTER_HORIZONTAL

                    textView(style = R.style.AppTheme_Form_HeaderTextView) {
                        text = "We’re so glad you’re here!"
                    }.lparams(width = wrapContent) {
                        bottomMargin = 30
                    }

                    textView(style = R.style.AppTheme_Form_MediumTextView) {
                        text = "Welcome to Greetly! You can now send your first card for free to anyone in the world. Start thinking of who you want to send a message of kindness to!"
                    }.lparams(width = wrapContent) {
                        // The side margins keep the long paragraph from running to the screen
                        // edges, so it wraps into a narrower block.
                        leftMargin = 80
                        rightMargin = 80

                        bottomMargin = 30
                    }

                }.lparams {
                    centerInParent()
                }

            }.lparams {
                weight = 1F
            }


            relativeLayout {

                verticalLayout {
                    gravity = Gravity.CENTER_HORIZONTAL

                    button(style = R.style.AppTheme_ActionButton) {
                        text = "Get Started"
                        onClick {
                            Navigator.goHome(this@WelcomeActivity)
                        }

                    }.lparams {
                        width = wrapContent
                        bottomMargin = 44
                    }

                    textView(style = R.style.AppTheme_TextButton) {
                        // The page address is an absolute URL passed as it stands, and this
                        // activity is the context the page is launched from.
                        onClick { WebServices.launchAbsoluteWebPage(this@WelcomeActivity, "https://media.example/medias/hrdvtlud0c") }
                        setText(R.string.see_how_it_works)
                    }.lparams {
                        width = wrapContent
                    }
                }.lparams {
                    width = wrapContent
                    centerInParent()
                }
            }.lparams {
                weight = 1F
            }
        }

    }

}
