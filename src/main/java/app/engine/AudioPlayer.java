/*
 * Turns a stream of framed bytes into speaker output. onBytes appends bytes to a bounded buffer
 * under lock, and parseFrames pulls out complete frames: it queues PCM payloads and applies
 * configuration frames to sampleRate, channels, volume and paramsFlow. startPlayback starts a
 * thread that drains the queue into an AudioTrack. stopPlayback clears the shared queue and buffer
 * and tells that thread to end. PCM frames are queued only while playing is set, so audio that
 * arrives before startPlayback is parsed and dropped.
 */
package app.engine;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import app.ui.util.ConfigUtils;

import com.torsavo.zaltavel.data.model.SpeakerParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

import app.ui.gateway.a_2;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import w5.n_2;
import kotlin.jvm.internal.Intrinsics;

public final class AudioPlayer
{


  /**
   * Gates all input: while this is false, onBytes ignores bytes and startPlayback refuses to
   * start.
   */
  public final MutableStateFlow enabledFlow;
  public final MutableStateFlow paramsFlow;
  public final StateFlow paramsState;
  public final MutableStateFlow playingFlow;
  public final StateFlow playingState;
  public final MutableStateFlow levelFlow;
  public final StateFlow levelState;
  public final Object lock = new Object();
  /**
   * Volatile because parseFrames and setParams write these under lock while the speaker thread
   * reads volume without it; startPlayback copies rate and channels only once, when it runs.
   */
  public volatile int sampleRate = 16000;
  public volatile int channels = 1;
  public volatile int volume = 80;
  /**
   * The current speaker thread. playLoop runs only while this still matches, so a stop followed by
   * a new start retires the old thread even though playing is true again.
   */
  public Thread playbackThread;
  /**
   * Holds at most 64 PCM chunks, and parseFrames evicts the oldest when it is full.
   */
  public final LinkedBlockingQueue queue = new LinkedBlockingQueue(64);
  public final ByteArrayOutputStream buffer = new ByteArrayOutputStream(65536);
  public volatile boolean playing;
  public static final AudioPlayerCompanion Companion = new AudioPlayerCompanion();

  public AudioPlayer()
  {
    super();
    enabledFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    FlowKt.asStateFlow(enabledFlow);
    paramsFlow = StateFlowKt.MutableStateFlow(new SpeakerParams());
    paramsState = FlowKt.asStateFlow(paramsFlow);
    playingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    playingState = FlowKt.asStateFlow(playingFlow);
    levelFlow = StateFlowKt.MutableStateFlow((float) 0.0f);
    levelState = FlowKt.asStateFlow(levelFlow);
  }

  /**
   * Returns a streaming 16-bit PCM AudioTrack for media, or null when the size query fails,
   * building throws, or the track does not initialize.
   */
  public static AudioTrack createAudioTrack(int sampleRate, int channels)
  {
    // Two or more channels select CHANNEL_OUT_STEREO (12), otherwise CHANNEL_OUT_MONO (4);
    // encoding 2 is ENCODING_PCM_16BIT.
    int channelConfig = channels >= 2 ? 12 : 4;
    int minBuf;
    AudioTrack audioTrack;
    try
    {
      int minSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, 2);
      minBuf = minSize;
    }
    catch (Exception ignored)
    {

      minBuf = -1;
    }

    // getMinBufferSize reports an unsupported rate or format as a negative code, so any value that
    // is not positive aborts here.
    if (minBuf <= 0) return null;
    try
    {
      AudioAttributes attrs;
      AudioFormat format;
      AudioTrack track;
      attrs = new AudioAttributes.Builder().setUsage(1).setContentType(2).build();
      format = new AudioFormat.Builder().setEncoding(2).setSampleRate(sampleRate).setChannelMask(channelConfig).build();
      // The buffer is the platform minimum but at least 4096 bytes; transfer mode 1 is
      // MODE_STREAM, fed by repeated write calls.
      track = new AudioTrack.Builder().setAudioAttributes(attrs).setAudioFormat(format).setBufferSizeInBytes(Math.max(minBuf, 4096)).setTransferMode(1).build();
      // Any state other than STATE_INITIALIZED (1) is reported as null, the same as an exception.
      if (track.getState() == 1) audioTrack = track;
      else
      {
        audioTrack = null;
      }

    }
    catch (Exception ignored)
    {
      audioTrack = null;
    }

    return audioTrack;
  }

  /**
   * Runs entirely under lock so concurrent calls cannot interleave their parsing, and each call
   * parses every complete frame the buffer then holds.
   */
  public final void onBytes(byte[] bytes)
    throws IOException
  {
    Intrinsics.checkNotNullParameter(bytes, "bytes");
    synchronized (lock)
    {
      if ((Boolean)enabledFlow.getValue())
      {
        // keep at most 64 KiB buffered, dropping the oldest bytes
        if (buffer.size() + bytes.length > 65536)
        {
          byte[] old = buffer.toByteArray();
          // Example: with 65000 bytes held and 1000 arriving, overflow is 464, so the last 64536
          // old bytes stay and the total is exactly 65536. A single chunk over 65536 bytes drops
          // all old bytes and is written whole.
          int overflow = old.length + bytes.length - 65536;
          if (overflow < 0) overflow = 0;
          buffer.reset();
          if (overflow < old.length) buffer.write(old, overflow, old.length - overflow);
        }
        buffer.write(bytes);
        parseFrames();
      }
    }
  }

  // Frame layout: 'B', type, 4-byte length, payload, 2-byte CRC, '\n'
  public final void parseFrames()
  {
    byte[] buf;
    int i;
    // Scans a snapshot of the buffer. Whatever lies from i onward is written back at the end, so
    // the next onBytes can complete a partial frame.
    buf = buffer.toByteArray();
    i = 0;
    while (true)
    {
      if (i >= buf.length) break;
      // Bytes before a 'B' marker are skipped one at a time to resynchronise after noise.
      if ((buf[i] & 0xFF) != 66)
      {
        i++;
        continue;
      }
      int headerEnd = i + 6;
      if (headerEnd > buf.length) break;
      int type = buf[i + 1] & 0xFF;
      // A type byte below 128 cannot start a frame, so this 'B' counts as data and the scan moves
      // on by one byte, as it also does for an oversized length.
      if (type < 128)
      {
        i++;
        continue;
      }
      // The length is four big-endian bytes with the top two bits masked off; for example, 00 00
      // 01 40 gives 320.
      long length = (((buf[i + 2] << 24) & 0xFF000000)
        | ((buf[i + 3] << 16) & 0xFF0000)
        | ((buf[i + 4] << 8) & 0xFF00)
        | (buf[i + 5] & 0xFF)) & 0x3FFFFFFF;
      if (length > 65535)
      {
        i++;
        continue;
      }
      // Six header bytes plus three trailing bytes (CRC and newline) mean a frame spans length + 9
      // bytes, so a length of 320 at i = 0 ends at 329.
      int frameEnd = headerEnd + (int) length + 3;
      if (frameEnd > buf.length) break;
      // A complete frame with the wrong terminator or a failed CRC is skipped whole, not byte by
      // byte.
      if ((buf[frameEnd - 1] & 0xFF) != 10)
      {
        i = frameEnd;
        continue;
      }
      int crcValue = ((buf[frameEnd - 3] & 0xFF) << 8) | (buf[frameEnd - 2] & 0xFF);
      // A stored CRC of 0xFFFF bypasses the check. Otherwise ConfigUtils.crc16 over n_2.f2 of the
      // range i + 1 to frameEnd - 3 must equal the big-endian value before the newline.
      if (crcValue != 0xFFFF && ConfigUtils.crc16(n_2.f2(i + 1, frameEnd - 3, buf)) != crcValue)
      {
        i = frameEnd;
        continue;
      }
      // Type 0x86 carries audio: the first payload byte must be 32, and the range i + 7 to
      // frameEnd - 3 is queued only while playing.
      if (type == 0x86)
      {
        if ((int) length >= 1 && (buf[headerEnd] & 0xFF) == 32 && playing)
        {
          byte[] pcm = n_2.f2(i + 7, frameEnd - 3, buf);
          if (pcm.length == 0)
          {
            i = frameEnd;
            continue;
          }
          // offer fails only when 64 chunks are waiting; each poll discards the oldest until the
          // new chunk fits.
          while (!queue.offer(pcm))
          {
            queue.poll();
          }
        }
      } else if (type == 0x87)
      {
        // Type 0x87 needs six payload bytes. Byte 0 must be 32, bytes 1 and 2 hold a big-endian
        // sample rate (3E 80 gives 16000), byte 3 must be 16, and bytes 4 and 5 hold channels and
        // volume.
        if ((int) length >= 6 && (buf[headerEnd] & 0xFF) == 32 && (buf[i + 9] & 0xFF) == 16)
        {
          int sampleRate = ((buf[i + 7] & 0xFF) << 8) | (buf[i + 8] & 0xFF);
          int channels = a_2.S0(buf[i + 10] & 0xFF, 1, 2);
          int volume = a_2.S0(buf[i + 11] & 0xFF, 0, 100);
          // A zero rate leaves every setting untouched. A running speaker thread picks up only the
          // new volume, because it copied rate and channels when it started.
          if (sampleRate > 0)
          {
            this.sampleRate = sampleRate;
            this.channels = channels;
            this.volume = volume;
            paramsFlow.setValue(new SpeakerParams(sampleRate, volume));
          }
        }
      }
      i = frameEnd;
    }

    // Drops the consumed bytes before i. If the scan ran off the end the buffer becomes empty; if
    // i is still 0 it is left as is.
    if (i > 0)
    {
      buffer.reset();
      buffer.write(buf, i, buf.length - i);
    }
  }

  /**
   * Disabling stops playback and clears buffered input at once; enabling starts nothing until
   * startPlayback is called.
   */
  public final void setEnabled(boolean enable)
  {
    synchronized (lock)
    {
      enabledFlow.setValue(enable);
      if (!enable) stopPlayback();
    }
  }

  /**
   * Leaves channels unchanged. The new rate applies at the next startPlayback, and the new volume
   * on the next chunk a running thread writes.
   */
  public final void setParams(SpeakerParams params)
  {
    Intrinsics.checkNotNullParameter(params, "params");
    synchronized (lock)
    {
      paramsFlow.setValue(params);
      sampleRate = params.sampleRate;
      volume = a_2.S0(params.volume, 0, 100);
    }
  }

  /**
   * Starts playing: PCM frames queued from now on are written to an AudioTrack made for the current
   * sample rate and channels, at the set volume, until stopPlayback. Nothing while disabled.
   */
  public final void startPlayback()
  {
    synchronized (lock)
    {
      // Repeated calls while already playing start no extra thread.
      if (!(Boolean) enabledFlow.getValue() || playing) return;
      playing = true;
      playingFlow.setValue(Boolean.TRUE);
      final int rate = sampleRate;
      final int channelCount = channels;
      Thread thread = new Thread(() -> playLoop(rate, channelCount), "speaker");
      playbackThread = thread;
      thread.start();
    }
  }

  /**
   * Runs on the speaker thread and stops and releases the track on every exit path once the track
   * exists.
   */
  private void playLoop(int rate, int channelCount)
  {
    AudioTrack track = createAudioTrack(rate, channelCount);
    if (track == null)
    {
      synchronized (lock)
      {
        // Resets the player only if this thread is still current, so a late failure cannot stop a
        // newer session.
        if (playbackThread == Thread.currentThread()) stopPlayback();
      }
      return;
    }
    try
    {
      track.setVolume(volume / 100f);
      track.play();
      while (playing && playbackThread == Thread.currentThread())
      {
        // The 200 ms timeout lets the loop recheck playing and playbackThread while no audio
        // arrives; the interrupt from stopPlayback ends the wait early through
        // InterruptedException.
        byte[] pcm = (byte[]) queue.poll(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        if (pcm == null) continue;
        // Volume is reapplied before each write, so changes are heard without a restart; for
        // example, 80 becomes a gain of 0.8.
        track.setVolume(volume / 100f);
        track.write(pcm, 0, pcm.length);
        levelFlow.setValue(level(pcm));
      }
    }
    catch (InterruptedException ignored)
    {
    }
    finally
    {
      try
      {
        // stop throws IllegalStateException if play never took effect; ignoring it lets release
        // still run.
        track.stop();
      }
      catch (IllegalStateException ignored)
      {
      }
      track.release();
    }
  }

  /** The peak of the 16-bit little-endian samples, 0 to 1. */
  private static float level(byte[] pcm)
  {
    int peak = 0;
    // An odd trailing byte is ignored and an empty array yields 0. Bytes 00 80 give -32768, whose
    // magnitude 32768 is capped to 1.
    for (int i = 0; i + 1 < pcm.length; i += 2)
    {
      int sample = (short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8));
      peak = Math.max(peak, Math.abs(sample));
    }
    return Math.min(1f, peak / 32767f);
  }

  /**
   * Callers in this class hold lock. Clearing playbackThread makes the old thread leave its loop
   * even if playing is set again before it wakes.
   */
  public final void stopPlayback()
  {
    playing = false;
    playingFlow.setValue(Boolean.FALSE);
    Thread thread = playbackThread;
    playbackThread = null;
    queue.clear();
    buffer.reset();
    levelFlow.setValue(0.0f);
    if (thread != null) thread.interrupt();
  }

}
