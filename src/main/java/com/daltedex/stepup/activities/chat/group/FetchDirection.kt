package com.daltedex.stepup.activities.chat.group

/**
     * Direction of a fetch request
     */
    sealed class FetchDirection {
        /**
         * LATEST says whether to scroll to the bottom after fetching; OLD carries no data.
         */
        data class LATEST(val scrollToBottom : Boolean) : FetchDirection()
        object OLD : FetchDirection()
    }
