package com.daltedex.stepup.ext
