/*
 * Keeps one Rhino context and one global scope for its whole lifetime: every evaluation through b,
 * directly or via a.b, runs in that scope, so globals persist between scripts. Context.enter binds
 * the context to the current thread, so evaluation and a() belong on that thread.
 */
package j

import kotlinx.coroutines.CoroutineDispatcher
import org.mozilla.javascript.Context
import org.mozilla.javascript.ScriptableObject

/**
 * The engine's JavaScript runner (Rhino, interpreted): scripts evaluated with [b] define globals
 * that later scripts, run with [a].b, use; [a] closes it.
 */
class f_2 private constructor(private val dispatcher: CoroutineDispatcher) {
    private val context: Context = Context.enter().apply {
        // A level of -1 selects Rhino's interpreted mode, which generates no bytecode.
        optimizationLevel = -1
        languageVersion = Context.VERSION_ES6
    }
    /**
     * globalThis points at the scope itself, so scripts can reach the global object by that name.
     */
    private val scope: ScriptableObject = context.initStandardObjects().also {
        ScriptableObject.putProperty(it, "globalThis", it)
    }

    /** Evaluates [code] (named [name] in errors); its globals stay for the next scripts. */
    fun b(code: String, name: String): Any? = Context.jsToJava(context.evaluateString(scope, code, name, 1, null), Any::class.java)

    /** Runs scripts against what [b] defined and gives their result. */
    val a = Evaluator()

    inner class Evaluator {
        fun b(code: String, name: String): Any? = this@f_2.b(code, name)
    }

    /** Releases the runner; it must be called on the thread that made it. */
    fun a() {
        Context.exit()
    }

    companion object a_2 {
        fun a(dispatcher: CoroutineDispatcher): f_2 = f_2(dispatcher)
    }
}
