// Stand-in for the coroutine context that the DRN offline bundle lookup names under a hidden name
// (no file gives which it is): the I/O dispatcher, as the lookups read package files.
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

public final class j {
    private j() {
    }

    public static CoroutineContext hundredthirtysixpvnpdkl() {
        return Dispatchers.getIO();
    }
}
