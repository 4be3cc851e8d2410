package unnamed

import android.content.Context
import android.widget.Toast
import com.daltedex.stepup.asynctask.HttpAsyncListener
import com.daltedex.stepup.stepmodel.ServerResult

/**
 * The answer to adding a friend to a group: a toast naming the friend and the group once the
 * server accepts it.
 */
class AddedToGroupToastListener(
    private val context: Context,
    private val name: String,
    private val detail: String,
    kind: Int,
) : HttpAsyncListener<Any?> {

    override fun OnResponseReceived(result: ServerResult<Any?>?) {
        if (result != null) {
            val status = result.httpStatus
            // Only a 200 shows a toast. A null result or any other status shows nothing to
            // the user.
            if (status == 200) {
                val message = context.getString(2131887533, name, detail)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            } else {
                status.toString()
            }
        }
    }
}
