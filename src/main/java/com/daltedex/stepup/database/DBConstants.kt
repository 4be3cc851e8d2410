package com.daltedex.stepup.database

class DBConstants {

}
