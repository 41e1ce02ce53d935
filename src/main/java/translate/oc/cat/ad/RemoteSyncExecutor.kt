/*
 * Runs each submitted runnable in a new GlobalScope coroutine on the default dispatcher, so
 * execute returns at once.
 */
package translate.oc.cat.ad

import java.util.concurrent.Executor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object RemoteSyncExecutor : Executor {
    override fun execute(runnable: Runnable) {
        GlobalScope.launch {
            runnable.run()
        }
    }
}
