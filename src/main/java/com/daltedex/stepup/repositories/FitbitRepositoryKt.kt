package com.daltedex.stepup.repositories
