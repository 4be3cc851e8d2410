package com.daltedex.stepup.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Common parent of the app's screens that PictureActivity extends.
 */
abstract class BaseActivity : AppCompatActivity()
