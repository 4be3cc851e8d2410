package com.daltedex.stepup.utlities
