/*
 * Lists six kinds of UI component, such as text views, edit texts, buttons and check boxes.
 */
package com.belvetra.maas.app.presentation.components.models

enum class TypeComponent {
    TEXT_VIEW,
    EDIT_TEXT,
    BUTTON,
    TEXT_VIEW_ERROR,
    CHECK_BOX,
    IMAGE_BUTTON
}
