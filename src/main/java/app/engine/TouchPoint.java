/*
 * Value type for one pointer sample: a state code, x and y coordinates and a pointer id, with
 * field-by-field equality, a combined hash and a readable string form.
 */
package app.engine;

public final class TouchPoint {
    public final int pointerId;
    public final int pointerX;
    public final int pointerY;
    public final int state;

    /**
     * The parameter order (state, x, y, id) differs from the field declaration order, so callers
     * pass the state first and the id last.
     */
    public TouchPoint(int state, int x, int y, int id) {
        this.state = state;
        this.pointerX = x;
        this.pointerY = y;
        this.pointerId = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TouchPoint)) return false;
        TouchPoint other = (TouchPoint) o;
        return this.state == other.state
                && this.pointerX == other.pointerX
                && this.pointerY == other.pointerY
                && this.pointerId == other.pointerId;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals compares them, multiplying the running value
        // by 31 at each step, so equal points hash equally.
        return (((((Integer.hashCode(this.state) * 31) + ((Integer)this.pointerX).hashCode()) * 31) + ((Integer)this.pointerY).hashCode()) * 31) + ((Integer)this.pointerId).hashCode();
    }

    @Override
    public final String toString() {
        return "TouchPoint(state=" + this.state + ", x=" + this.pointerX + ", y=" + this.pointerY + ", id=" + this.pointerId + ')';
    }
}
