package com.daltedex.stepup.database

/** File name of the app's Room database. */
const val DB_NAME = "stepup.db"

class DBConstants {

}
