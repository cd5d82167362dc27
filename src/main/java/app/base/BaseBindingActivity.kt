/*
 * Base activity that builds the subclass's view binding in onCreate, right after super.onCreate,
 * and shows its root; mBinding is unset before that.
 */
package app.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<T : ViewBinding> : BaseTitleActivity() {

    // 延迟初始化绑定对象
    lateinit var mBinding: T

    /**
     * 子类必须实现，返回自身 Binding
     */
    abstract fun createBinding(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = createBinding()
        setContentView(mBinding.root)
    }
}
