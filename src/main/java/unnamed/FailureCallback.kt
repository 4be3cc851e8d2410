package unnamed

/** Receives the exception of a failed in-app review step. */
fun interface FailureCallback {
    fun invoke(exception: Exception)
}
