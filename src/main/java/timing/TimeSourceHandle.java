package timing;

/** Where the time tick's frames go: the sensor outputs' way back into the input. */
public interface TimeSourceHandle extends kotlin.jvm.functions.Function1<byte[], kotlin.Unit> {
}
