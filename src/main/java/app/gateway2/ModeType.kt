package app.gateway2

/** State of the IO link's credential check, one of the Mode values. */
interface ModeType
