/*
 * Keeps the node in its requester's responder vector while it is attached and takes it out on
 * detach.
 */
package ui.relocation

internal class BringIntoViewResponderNode(
    var requester: BringIntoViewRequesterImpl
) : BringIntoViewNodeBase() {
    override fun onAttach() {
        val newRequester = requester
        // Removing before adding leaves the node listed only once if it was already registered.
        requester.responders.remove(this)
        newRequester.responders.add(this)
        requester = newRequester
    }

    override fun onDetach() {
        requester.responders.remove(this)
    }
}
