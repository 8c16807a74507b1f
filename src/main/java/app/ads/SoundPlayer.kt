package app.ads

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import app.data.repositories.DataRepository
import app.prefs.PreferenceStore
import kotlin.jvm.internal.Ref

/**
 * Plays a reminder sound on the channel chosen in the settings ("playChannel", an index into
 * R.array.sound_channels) at the volume set there ("key_volume", percent of the channel volume).
 */
class SoundPlayer(private val context: Context, dataRepository: DataRepository) {

    /** The sound settings, kept in the app's preference store. */
    @JvmField val settings = Settings(PreferenceStore(context))

    class Settings(@JvmField val preferences: PreferenceStore)

    /** Told once the sound has played its repeat count of times (see RepeatingSoundCompletionListener). */
    @JvmField var onCompletionListener: MediaPlayer.OnCompletionListener? = null

    /**
     * The one player in use. play() releases the previous one before it makes a new one.
     */
    private var mediaPlayer: MediaPlayer? = null

    fun getChannel(): Int = settings.preferences["playChannel", 0]

    /**
     * Plays uri, looping until stop() when isLooping, else repeatTime times in all; the listener
     * is told after the last play.
     */
    @JvmOverloads
    fun play(uri: Uri, isLooping: Boolean = false, repeatTime: Int = 1,
             listener: MediaPlayer.OnCompletionListener? = null) {
        // Any sound still playing is released first, so two sounds never overlap.
        stop()
        onCompletionListener = listener
        // Channel index 0, or any index not listed, plays as an alarm.
        val usage = when (getChannel()) {
            1 -> AudioAttributes.USAGE_MEDIA
            2 -> AudioAttributes.USAGE_NOTIFICATION
            3 -> AudioAttributes.USAGE_NOTIFICATION_RINGTONE
            else -> AudioAttributes.USAGE_ALARM
        }
        // Turns the percent into the 0..1 scale setVolume takes: 100 gives 1.0, 40 gives 0.4.
        val volume = settings.preferences["key_volume", 100] / 100f
        val player = MediaPlayer()
        mediaPlayer = player
        player.setAudioAttributes(AudioAttributes.Builder().setUsage(usage)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
        player.setDataSource(context, uri)
        player.isLooping = isLooping
        player.setVolume(volume, volume)
        // A fresh counter for each play, so the repeats are counted from zero every time.
        player.setOnCompletionListener(RepeatingSoundCompletionListener(this, Ref.IntRef(), repeatTime))
        // prepare() blocks until the source is ready and throws when the uri cannot be read.
        player.prepare()
        player.start()
    }

    fun stop() {
        // release() also stops a playing sound, and is harmless on a player already released.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    companion object {
        /** The Java callers' form: each set bit of mask leaves that argument at its default. */
        @JvmStatic
        fun play(player: SoundPlayer, uri: Uri, isLooping: Boolean, repeatTime: Int,
                 listener: MediaPlayer.OnCompletionListener?, mask: Int) {
            // Bits 2, 4 and 8 reset isLooping, repeatTime and listener. For example, mask 12 keeps
            // isLooping but plays once with no listener.
            player.play(uri,
                if (mask and 2 != 0) false else isLooping,
                if (mask and 4 != 0) 1 else repeatTime,
                if (mask and 8 != 0) null else listener)
        }
    }
}
