/*
 * Declares an empty final class that has no fields or methods.
 */
package com.obbevo.obbevo.activities;

public final class CardEditorActivity$ApolloCallback$1$$ExternalSyntheticBackport0 {
}
