// Stand-in for the coroutine library's dispatcher under the hidden name its Kotlin callers give it
// (Dispatchers.hundredthirtysixpvnpdkl()): the I/O dispatcher, as kotlinx.coroutines.j is.
package kotlinx.coroutines

fun Dispatchers.hundredthirtysixpvnpdkl(): CoroutineDispatcher = Dispatchers.IO
