package com.daltedex.stepup.recyclerview
