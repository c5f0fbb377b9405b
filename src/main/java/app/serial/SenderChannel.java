/*
 * Pairs an integer id with a coroutine Channel and a Job, so all three are kept together.
 */
package app.serial;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;

public final class SenderChannel {
    public final int id;
    public final Channel channel;
    public final Job job;

    public SenderChannel(int id, Channel channel, Job job) {
        this.id = id;
        this.channel = channel;
        this.job = job;
    }
}
