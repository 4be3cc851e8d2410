package com.daltedex.stepup.utlities.device

/**
 * Phone makers told apart in analytics; UNKNOWN for any other.
 */
enum class DeviceManufacturer {
    SAMSUNG, XIAOMI, REDMI, POCO, BLACKSHARK, OPPO, REALME, VIVO, ONEPLUS, MOTOROLA, LENOVO, HUAWEI,
    HONOR, GOOGLE, SONY, LG, ASUS, NOKIA, MEIZU, ZTE, TECNO, INFINIX, ITEL, UNKNOWN
}
