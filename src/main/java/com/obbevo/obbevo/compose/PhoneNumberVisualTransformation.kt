package com.obbevo.obbevo.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PhoneNumberVisualTransformation(val countryIsoCode: String) :
	VisualTransformation {
	override fun filter(text: AnnotatedString): TransformedText {
		val rawText = text.text
		val derivedText = formattedPartialPhoneNumber(rawText, countryIsoCode)
		val formattedText = AnnotatedString(derivedText, ParagraphStyle())
		val mapping = object : OffsetMapping {

			/**
			 * Maps a digit offset to the index of that digit in the formatted
			 * text, or to the end of the formatted text.
			 */
			override fun originalToTransformed(offset: Int): Int {
				// For "(555) 12", offset 3 maps to index 6, where the fourth digit sits.
				var digitCount = 0
				for (index in derivedText.indices) {
					if (derivedText[index].isDigit()) {
						if (digitCount == offset) {
							return index
						}
						digitCount++
					}
				}
				return derivedText.length
			}

			/**
			 * Counts the digits in the formatted text before [offset].
			 */
			override fun transformedToOriginal(offset: Int): Int {
				// For "(555) 12", offset 6 gives 3, the digits before it.
				val trimmedText = derivedText.substring(0, offset)
				return trimmedText.filter { char -> char.isDigit() }.length
			}
		}
		return TransformedText(formattedText, mapping)
	}
}
