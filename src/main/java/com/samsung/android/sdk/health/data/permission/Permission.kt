/*
 * Pairs a health data type with an access type as a Parcelable value. Equality and hashing use
 * only the data type's name and the access type, so instances compare by value and can be passed
 * across processes.
 */
package com.samsung.android.sdk.health.data.permission

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.health.data.request.DataType
import java.util.Objects

/**
 * The constructor is private, so instances come only from of or from CREATOR.
 */
class Permission private constructor(
    val dataType: DataType<*, *>,
    val accessType: AccessType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two permissions are equal when their data types share a name and their access types match,
     * even if the DataType objects themselves differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || Permission::class.java != other.javaClass) return false
        other as Permission
        return dataType.name == other.dataType.name && accessType == other.accessType
    }

    override fun hashCode(): Int {
        return Objects.hash(dataType.name, accessType)
    }

    /**
     * The data type is written first and the access type as its enum constant name;
     * createFromParcel reads them back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(dataType, flags)
        out.writeString(accessType.name)
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<Permission> = object : Parcelable.Creator<Permission> {
            // valueOf throws if the string read matches no AccessType constant. A null parcelable
            // or null string fails the non-null assertion.
            override fun createFromParcel(inParcel: Parcel) = Permission(
                dataType = inParcel.readParcelable(Permission::class.java.classLoader)!!,
                accessType = AccessType.valueOf(inParcel.readString()!!)
            )

            override fun newArray(size: Int): Array<Permission?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Create a [Permission] object which defines a permission for a [DataType] and an [AccessType].
         */
        @JvmStatic
        fun of(dataType: DataType<*, *>, accessType: AccessType): Permission {
            return Permission(dataType, accessType)
        }
    }
}
