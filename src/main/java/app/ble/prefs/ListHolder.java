/*
 * Flow adapter that, when collected, collects mFlow into a MappingCollector wrapped around the
 * caller's collector. mapOf chooses that collector's mode.
 */
package app.ble.prefs;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ListHolder implements Flow {
    public final Flow mFlow;
    public final int mapOf;
    public ListHolder(Flow flow, int i) {
        this.mapOf =i;
        mFlow=flow;
    }
    @Override
    public Object collect(FlowCollector hostActivity, Continuation continuation) {
        Object collect;
        Object obj=Unit.INSTANCE;
        // mapOf 0 selects mode 0. Any other value, such as 2 or -1, falls to default and selects
        // mode 1.
        switch(mapOf){
            case 0->{collect = mFlow.collect((new MappingCollector(hostActivity,0)), continuation);}
            default -> {collect = mFlow.collect((new MappingCollector(hostActivity,1)), continuation);}
        }
        // If the upstream collect suspended, its marker is passed straight up. Otherwise
        // collection finished and Unit is returned.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : obj;
    }
}
