package app.sensor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 does nothing; any other kind publishes the chosen surface size and the
 * sensor orientation to the owner's state.
 */
public final class LayoutMeasureTask implements Runnable {
	public final CameraController owner;
	public final int kind;

	public LayoutMeasureTask(CameraController owner, int kind) {
		super();

		this.kind = kind;
		this.owner = owner;
	}

    @Override
    public final void run() {
    	switch (this.kind) {
    		case 0: {
			    // Kind 0 only checks that the owner is non-null.
			    Intrinsics.checkNotNullParameter(this.owner, "this$0");
			}
			break;
    		default:
			{
			    Intrinsics.checkNotNullParameter(this.owner, "this$0");

				// Width and height come from separate chooseSurfaceSize calls, so they match only
				// if it returns the same size each time.
				this.owner.previewWidth.setValue(this.owner.chooseSurfaceSize().getWidth());
				this.owner.previewHeight.setValue(this.owner.chooseSurfaceSize().getHeight());
				this.owner.sensorOrientation.setValue(this.owner.getSensorOrientation());
			}
    	}
    }
}
