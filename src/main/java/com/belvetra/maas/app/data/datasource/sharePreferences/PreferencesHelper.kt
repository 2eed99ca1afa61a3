/*
 * Wraps one SharedPreferences store with typed save and get calls, each on a single string or
 * boolean key. Every save opens an editor, puts its values and calls apply(), which updates the
 * in-memory map at once and writes to disk later. Getters fall back to "" or false for missing
 * keys. clearLoginData blanks a fixed set of string keys instead of removing them.
 */
package com.belvetra.maas.app.data.datasource.sharePreferences

import android.content.SharedPreferences

data class PreferencesHelper(
    val sharedPreferences: SharedPreferences
) {

    /**
     * Several of these values equal literal keys in clearLoginData, so changing a constant here
     * would make it blank the old key.
     */
    companion object {
        const val DOCUEMENT_NUMBER = "docuement"
        const val IS_NOTIFICATION_READED = "notificationStatus"
        const val IS_PHONE_READED = "phoneStatus"
        const val DATE_TIME_FIST_RECHARGE = "date"
        const val DATE_OF_ISSURE = "dateOFissue"
        const val CITY_OF_ISSURE = "placeOfDispatch"
        const val USER_NAME = "firstName"
        const val COASH_MARCK = "coash"
        const val ENCRYPT_NUM = "EncryptNum"
        const val ACTUALIZAR = "actualizar"
        const val EXISTE = "existe"
        const val DIALOG = "dialog"
    }

    /**
     * All keys are blanked in one editor batch. The coash, EncryptNum, actualizar, existe and
     * dialog strings and both boolean statuses are not in the list and keep their values.
     */
    fun clearLoginData() {
        // Inside this block the bare apply() has no lambda, so it resolves to Editor.apply and not
        // to the scope function.
        sharedPreferences.edit().apply {
            putString("phoneNumber", "")
            putString("firstName", "")
            putString("secondName", "")
            putString("firstLastName", "")
            putString("secondLastName", "")
            putString("email", "")
            putString("FullName", "")
            putString("docuement", "")
            putString("otp", "")
            putString("dateOFissue", "")
            putString("placeOfDispatch", "")
            putString("IdZone", "")
            putString("NameZone", "")
            putString("PhoneNumberEncrypt", "")
            putString("uuid", "")
            putString("phoneNumberUser", "")
            putString("date", "")

            apply()
        }
    }

    fun saveDocument(docuement: String) {
        sharedPreferences.edit().run {
            putString(DOCUEMENT_NUMBER, docuement)
            apply()
        }
    }

    fun saveEncryptNum(num: String) {
        sharedPreferences.edit().run {
            putString(ENCRYPT_NUM, num)
            apply()
        }
    }

    fun getEncryptNum(): String {
        // getString returns a nullable type in Kotlin, so the elvis operator guarantees a non-null
        // result.
        return sharedPreferences.getString(ENCRYPT_NUM, "") ?: ""
    }

    /**
     * Both values go into one editor and are applied together.
     */
    fun saveDateOFissuePlaceOfDispatch(dateOFissue: String, placeOfDispatch: String){
        sharedPreferences.edit().run {
            putString(DATE_OF_ISSURE, dateOFissue)
            putString(CITY_OF_ISSURE, placeOfDispatch)
            apply()
        }
    }

    /**
     * The key is the one written by saveName and blanked by clearLoginData.
     */
    fun getFirstName(): String {
        return sharedPreferences.getString(USER_NAME, "") ?: ""
    }

    fun getDocument(): String {
        return sharedPreferences.getString(DOCUEMENT_NUMBER, "") ?: ""
    }

    fun saveCoashMarck(coash: String) {
        sharedPreferences.edit().run {
            putString(COASH_MARCK, coash)
            apply()
        }
    }
    fun getCoashMarck(): String {
        return sharedPreferences.getString(COASH_MARCK, "") ?: ""
    }

    fun saveName(name: String) {
        sharedPreferences.edit().run {
            putString(USER_NAME, name)
            apply()
        }
    }

    /**
     * clearLoginData also blanks this key, so after logout this returns "".
     */
    fun getDate(): String {
        return sharedPreferences.getString(DATE_TIME_FIST_RECHARGE, "") ?: ""
    }

    fun saveDate(date: String) {
        sharedPreferences.edit().run {
            putString(DATE_TIME_FIST_RECHARGE, date)
            apply()
        }
    }

    fun getActualizar(): String {
        return sharedPreferences.getString(ACTUALIZAR, "") ?: ""
    }

    fun saveActualizar(vio: String) {
        sharedPreferences.edit().run {
            putString(ACTUALIZAR, vio)
            apply()
        }
    }

    fun saveExiste(existe: String) {
        sharedPreferences.edit().run {
            putString(EXISTE, existe)
            apply()
        }
    }

    fun saveDialog(dialog: String) {
        sharedPreferences.edit().run {
            putString(DIALOG, dialog)
            apply()
        }
    }
    fun getExiste(): String {
        return sharedPreferences.getString(EXISTE, "") ?: ""
    }
    fun getDialog(): String {
        return sharedPreferences.getString(DIALOG, "") ?: ""
    }

    /**
     * Unlike the string keys, this flag is not reset by clearLoginData.
     */
    fun saveReadNotificationStatus(value:Boolean){
        sharedPreferences.edit().run {
            putBoolean(IS_NOTIFICATION_READED,value)
            apply()
        }

    }

    /**
     * Returns false until a value has been saved.
     */
    fun getReadNotificationStatus():Boolean{
        return sharedPreferences.getBoolean(IS_NOTIFICATION_READED,false)
    }

    fun saveReadPhoneStatus(value:Boolean){
        sharedPreferences.edit().run {
            putBoolean(IS_PHONE_READED,value)
            apply()
        }

    }

    fun getReadPhoneStatus():Boolean{
        return sharedPreferences.getBoolean(IS_PHONE_READED,false)
    }

}
