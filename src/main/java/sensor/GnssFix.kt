package sensor

/** A GNSS fix as the GNSS card reads it (the GNSS sensor's sample). */
typealias GnssFix = app.data.GnssSample
