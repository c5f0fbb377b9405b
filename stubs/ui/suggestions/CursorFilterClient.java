// Stand-in (not the app's code): AppCompat's CursorFilter.CursorFilterClient under a project-style name,
// the type of ui.suggestions.CursorFilter's client; the filter reaches its client through
// adapter.SuggestionsAdapter and CharacteristicInfo, so it declares nothing of its own.
package ui.suggestions;

public interface CursorFilterClient {
}
