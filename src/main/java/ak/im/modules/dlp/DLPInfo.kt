package ak.im.modules.dlp

import android.os.Parcel
import android.os.Parcelable

/**
 * The data-leak-protection (confidentiality) settings of a file sent in a chat. It travels in the
 * attachment as "confidentiality_info" and with it through a Parcel.
 */
class DLPInfo() : Parcelable {

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DLPInfo> {
            override fun createFromParcel(source: Parcel): DLPInfo = DLPInfo(source)
            override fun newArray(size: Int): Array<DLPInfo?> = arrayOfNulls(size)
        }
    }
}
