package app.scheduling

import nn.i0_2
import nn.k1_2
import nn.o0_2
import rk.f_2

abstract class DelayedDispatcher : k1_2(), i0_2 {

    override fun f0(timeMillis: Long, block: Runnable, context: f_2): o0_2 {
        // Routes explicitly to the i0_2 default, since both supertypes declare f0 and Kotlin
        // requires the choice to be named.
        return super<i0_2>.f0(timeMillis, block, context)
    }
}
