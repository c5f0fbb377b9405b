package app.data

/** The record a form hands to its save action (ViewModelActionLambda kind 14). */
typealias DataRecord = Any
