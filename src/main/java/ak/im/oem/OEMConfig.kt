/*
 * Holds fixed build-flavor answers for login defaults and policy links, each decided by comparing
 * against the literal flavor string "brit"; the login category is derived from the two login
 * flags, checked in order.
 */
package ak.im.oem

import androidx.annotation.NonNull

class OEMConfig {
    companion object {
        // Java callers reach the companion through this field as well as through Companion
        @JvmField
        val companion = this

        // "brit" is the flavor this build is made for
        @JvmStatic
        fun isFlavor(@NonNull flavorName: String): Boolean {
            return "brit" == flavorName
        }

        @JvmStatic
        fun defaultUseAkeyIDLogin() = listOf("jwmx").contains("brit")

        @JvmStatic
        fun defaultUseHybridLogin() = listOf("brit").contains("brit")

        @JvmStatic
        fun getDefaultPrivacy(): String = when ("brit") {
            "brit" -> "http://docs.vendor.example/partneryszc.html"
            else -> "http://docs.vendor.example/enterpriseyszc.html"
        }

        @JvmStatic
        fun getDefaultUserAgreement(): String = when ("brit") {
            "brit" -> "http://docs.vendor.example/agreement_partner.html"
            else -> "http://docs.vendor.example/agreement_ent.html"
        }

        @JvmStatic
        fun getDefaultLoginCategory(): Int {
            // First match wins: with "brit" the AkeyID check is false because its list holds only
            // "jwmx", the hybrid check is true, so the result is 3.
            return when {
                defaultUseAkeyIDLogin() -> 2
                defaultUseHybridLogin() -> 3
                else -> 1

            }
        }
    }
}
