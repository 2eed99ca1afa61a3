/*
 * Provides static UI helpers: showing and hiding the no-internet dialog, toasts, a custom snackbar
 * pinned to the top, and copying to the clipboard. The two dialog methods are paired through one
 * fragment tag: hiding looks up whatever fragment the show method added under that tag.
 */
package com.belvetra.maas.app.presentation.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.snackbar.BaseTransientBottomBar.ANIMATION_MODE_SLIDE
import com.google.android.material.snackbar.Snackbar
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogoNoInternetMVP

class UiUtils {

    companion object {
        /**
         * The show method does not check for an existing dialog, so two calls add two fragments
         * under this tag. The hide method dismisses only the one that findFragmentByTag returns.
         */
        private const val DIALOG_NO_INTERNET_TAG = "dialog_no_internet"

        fun mostrarDialogErrorInternetMVP(activity: AppCompatActivity,
                                          funcion: () -> Unit) {
            val dialog = DialogoNoInternetMVP().newInstance(funcion)
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(dialog, DIALOG_NO_INTERNET_TAG)
            // commitAllowingStateLoss lets the dialog be added after the activity has saved its
            // state, instead of throwing an IllegalStateException.
            transaction.commitAllowingStateLoss()
        }

        fun ocultarDialogoErrorInternetMVP(activity: AppCompatActivity) {
            // The safe cast means a fragment under this tag that is not a DialogFragment is left
            // alone.
            activity.supportFragmentManager.findFragmentByTag(DIALOG_NO_INTERNET_TAG)?.let {
                (it as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }

        /**
         * corto defaults to false, so toasts are long unless the caller asks for short.
         */
        fun mostrarToast(context: Context, texto: String, corto: Boolean = false ){
            Toast.makeText(context, texto , if(corto) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
        }

        /**
         * Builds a snackbar with empty text and a transparent background, then inserts a custom
         * inflated layout into it. The snackbar's parent must supply FrameLayout.LayoutParams, or
         * the cast below throws a ClassCastException.
         */
        fun mostrarSnackBarSuperiorNuevoIcono(v: View, context: Context, texto : String, exitoso : Boolean = true, duracion : Int = 3, funcion: () -> Unit = {}, spans : List<Pair<String,Any>> = emptyList(), soporte: Boolean = false){
            // A duracion of 3 maps to LENGTH_LONG. Any other value is taken as seconds, so 5 gives
            // 5000 ms. A value of 0 gives 0, which equals LENGTH_LONG.
            val duracionSnackbar = if(duracion == 3) Snackbar.LENGTH_LONG else duracion * 1000

            val snackbar = Snackbar.make(v, "", duracionSnackbar)

            val inflater = LayoutInflater.from(context)
            val snackbarLayout = inflater.inflate(R.layout.layout_snackbar_new, null)

            snackbar.view.setBackgroundColor(Color.TRANSPARENT)

            val snackbarParams = snackbar.view.layoutParams as FrameLayout.LayoutParams
            snackbarParams.gravity = Gravity.TOP

            snackbar.view.layoutParams = snackbarParams

            // When soporte is true, tapping the snackbar does not run funcion, so taps can reach
            // the links instead.
            snackbar.view.setOnClickListener {
                if(!soporte){
                    funcion()
                }
            }

            val textView = snackbarLayout.findViewById<TextView>(R.id.tv_mensaje_snackbar)
            if (spans.isNotEmpty()) {
                val spannableString = SpannableString(texto)
                spans.forEach {
                    // Each span is applied to every non-overlapping occurrence of its key. Every
                    // search starts where the previous match ended, and the loop stops when
                    // indexOf returns -1.
                    val start = texto.indexOf(it.first, 0)
                    var startAux = start
                    while (startAux >= 0) {
                        val finish = startAux + it.first.length
                        spannableString.setSpan(it.second, startAux, finish, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        startAux = texto.indexOf(it.first, finish)
                    }
                }
                textView.text = spannableString
            } else {
                textView.text = texto
            }
            // soporte replaces any spans set above: the text is parsed as HTML and its links
            // become tappable.
            if(soporte){
                textView.text = Html.fromHtml(texto, Html.FROM_HTML_MODE_LEGACY)
                textView.movementMethod = LinkMovementMethod.getInstance()
            }

            // The success icon is set only when exitoso is true. Otherwise the layout's default
            // image stays.
            if(exitoso){
                val imageViewSnackbar = snackbarLayout.findViewById<ImageView>(R.id.iv_snackbar)
                imageViewSnackbar.setImageResource(R.drawable.icono_ok_toast)
            }


            // Removing the padding lets the custom layout fill the snackbar. Index 0 places it
            // before the snackbar's own children.
            val snackbarView = snackbar.view as Snackbar.SnackbarLayout
            snackbarView.setPadding(0, 0, 0, 0)
            snackbarView.addView(snackbarLayout, 0)

            snackbar.setAnimationMode(ANIMATION_MODE_SLIDE)
            snackbar.show()
        }

        fun copiarTextoAlPortapapeles(context: Context, texto: String) {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // "simple text" is the clip's label, not its content.
            val clip = ClipData.newPlainText("simple text", texto)
            clipboardManager.setPrimaryClip(clip)
        }

    }


}
