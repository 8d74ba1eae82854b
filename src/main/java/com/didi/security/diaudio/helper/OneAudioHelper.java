/*
 * Records 16 kHz mono 16-bit PCM into a temporary .pcm file, takes one loudness value per
 * configured interval, and on stop wraps the bytes in a WAV header and reports the file through
 * Callback. start() picks the source: if AudioRecordManager is already recording, this object
 * registers as its PCM consumer and receives chunks in onPcm16kFeed (mode 2); otherwise it opens
 * its own AudioRecord and a RecordLoop thread copies reads into the file (mode 1). stop() ends
 * capture, closes the stream, then converts. cancel() and a lifecycle ON_PAUSE end capture without
 * converting. The capture thread or feed shares pcmStream, lastVolumeTime, volumeSamples and the
 * recording flag with the caller, so start must run before stop.
 */
package com.didi.security.diaudio.helper;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.didi.sdk.audiorecorder.AudioRecordManager;
import com.didi.sdk.audiorecorder.helper.recorder.AudioStreams;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didichuxing.dfbasesdk.thread.MainHandler;
import com.didichuxing.dfbasesdk.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class OneAudioHelper implements LifecycleObserver,AudioStreams.PcmListener {

    private static final int BYTES_PER_SAMPLE = 2; // 2 bytes in 16bit format
    private static final int BITS_PER_SAMPLE = 16; // number of bits in a sample
    /**
     * Divides a signed 16-bit sample into the range -1.0 to just under 1.0, so the most negative
     * sample -32768 becomes exactly -1.0.
     */
    private static final float MAX_AMPLITUDE = 32768.0F;
    private static final int SAMPLE_RATE = 16000;  // in samples per second
    private static final int DEFAULT_DURATION = 5;
    /**
     * Twice the platform minimum. The same size is used for the AudioRecord buffer, each read in
     * RecordLoop and the copy buffer in convertToWav.
     */
    private static final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2;
    private final DiAudioGuideResult.Recording recordingConfig;


    private final Context context;
    private Callback callback; // 回调接口
    /**
     * Holds one decibel value per elapsed interval. It is cleared by start and passed as the same
     * list object to onSuccess.
     */
    private ArrayList<Double> volumeSamples = new ArrayList<>();
    private double lastVolume; // Store the last calculated volume
    /**
     * start sets this to the current time, so the first volume sample is taken only after one full
     * interval has passed.
     */
    private long lastVolumeTime; // Time of the last volume calculation
    /**
     * Volatile because RecordLoop reads it on its own thread while stopRecordingThread clears it
     * from another.
     */
    private volatile boolean recording = false;
    private FileOutputStream pcmStream;

    private Thread recordThread;
    private File pcmFile;

    // 1: recorded here with AudioRecord, 2: PCM fed by AudioSessionManager
    private int recordMode = 1;
    private AudioRecord audioRecorder;

    /**
     * Starts at DEFAULT_DURATION, and start raises it only when the configured duration is longer.
     */
    private int maxDuration = DEFAULT_DURATION;


    public OneAudioHelper(Context context) {

        // Keeps the application context, so a shorter-lived Context such as an Activity is not
        // held.
        this.context = context.getApplicationContext();
        // With no config, no volume is sampled, and this constructor leaves callback unset.
        this.recordingConfig = null;
    }

    public OneAudioHelper(Context context, DiAudioGuideResult.Recording recording, Callback callback) {

        this.context = context.getApplicationContext();
        this.recordingConfig = recording;
        this.callback = callback;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Log.d("Lifecycle", "-----------  OnLifecycleEvent(Lifecycle.Event.ON_RESUME) --------");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Stops and closes capture but does not call finishRecording, so no callback fires for a
        // pause.
        stopRecordingThread();
        MainHandler.get().removeCallbacks(recordThread);
    }


    public void start() {
        try {
            volumeSamples.clear();
            lastVolumeTime = System.currentTimeMillis();
            if (null != recordingConfig) {
                // Only a longer duration overrides the default. A config of 3 keeps 5, and a
                // config of 10 gives 10.
                if (recordingConfig.recordingDuration > DEFAULT_DURATION) {
                    maxDuration = recordingConfig.recordingDuration;
                }
            }

            // The file is named by the current milliseconds, so each start writes to a new file in
            // the temp directory.
            pcmFile = createTempPcmFile();
            pcmStream = new FileOutputStream(pcmFile);
            // Reuses a recording that is already running, so a second microphone capture is not
            // opened.
            if (AudioRecordManager.getInstance().isRecording()) {
                recordMode = 2;
                AudioRecordManager.getInstance().registerPcm16kConsumer(this);
            } else {
                recordMode = 1;
                startRecording();
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }


    }

    public void cancel() {
        stopRecordingThread();
        release();
    }

    public void release() {
    }

    private File createTempPcmFile() {
        File tempDir = FileUtils.getDir(context, "AccessSecurityTempDir/access_security_onesdk");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return new File(tempDir, System.currentTimeMillis() + ".pcm");
    }

    public void startRecording() {
        try {
            // A second call while the flag is set returns early, so a second AudioRecord or loop
            // thread is not created.
            if (recording) {
                return;
            }

            if (audioRecorder == null) {
                audioRecorder = new AudioRecord(
                        MediaRecorder.AudioSource.MIC,
                        SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize
                );
            }
            // An uninitialized recorder is only logged here. Its startRecording then throws
            // IllegalStateException, which is caught below and reported with the current mode.
            if (audioRecorder.getState() == AudioRecord.STATE_UNINITIALIZED){
                Log.d("AudioRecorder", "AudioRecord init fail" );
            }
            audioRecorder.startRecording();
            // The flag is set before the thread starts, so RecordLoop does not see false and exit
            // at once.
            recording = true;

            recordThread = new Thread(new RecordLoop(), "AudioRecorder Thread");
            recordThread.start();
        } catch (Throwable throwable) {
           callback.onError(throwable.getMessage(),
                   recordMode
                   );
        }
    }

    @Override
    public void setPcm16kProvider(AudioStreams.PcmProvider pcmProvider) {

    }

    @Override
    public void onPcm16kFeed(byte[] bytes, int len) {

        try {
            // Runs on the provider's thread, and an IOException is rethrown unchecked.
            pcmStream.write(bytes, 0, len);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }


        // The same volume sampling as RecordLoop. Volume is sampled only once per configured
        // interval, using whatever chunk arrives after that interval has passed. A helper built
        // without recordingConfig (the one-argument constructor) samples no volume.
        if (null != recordingConfig && System.currentTimeMillis() - lastVolumeTime > recordingConfig.recordingVolumeCheckInterval) {
            lastVolumeTime = System.currentTimeMillis();
            // Calculate the volume and save it
            lastVolume = computeVolume(bytes, len);
            volumeSamples.add(lastVolume);
        }
    }

    private double computeVolume(byte[] buffer, int bufferReadResult) {
        // Reads the bytes as little-endian pairs, and an odd trailing byte is dropped. A zero
        // length leaves no samples, and the 0/0 mean then makes the result NaN.
        short[] shorts = new short[bufferReadResult / 2];
        for (int i = 0; i < shorts.length; i++) {
            // The low byte is masked to unsigned and the high byte stays sign-extended by the
            // shift. For example, bytes 0x00 and 0x80 give -32768.
            shorts[i] = (short) ((buffer[2 * i] & 0xff) | (buffer[2 * i + 1] << 8));
        }
        double sum = 0;
        for (short aShort : shorts) {
            double normalized = aShort / MAX_AMPLITUDE;
            sum += normalized * normalized;
        }
        double rms = Math.sqrt(sum / shorts.length);
        // The RMS in dBFS is shifted up by 90 and floored at 0. A full-scale RMS of 1.0 gives 90,
        // an RMS of 0.001 gives -60+90=30, and silence gives log10(0) = -Infinity, which becomes
        // 0.
        return Math.max(0, 20 * Math.log10(rms) + 90);
    }

    public void stop() {

        // Capture is stopped first because that flushes and closes pcmStream, so the file is
        // complete before convertToWav reads it.
        stopRecordingThread();

        finishRecording();
    }

    private void finishRecording() {

        if (pcmFile == null || !pcmFile.exists()) {
            // A missing file is reported as error code 1 with the current mode.
            callback.onError(1, recordMode);
        } else {
            convertToWav(pcmFile);
        }
    }

    private void stopRecordingThread() {
        // Clearing the flag first lets RecordLoop leave its while loop after its current read.
        recording = false;

        if (recordMode == 2) {
            // Unregistering stops further onPcm16kFeed calls before the stream is closed.
            AudioRecordManager.getInstance().unregisterPcm16kConsumer(this);
        }

        if (recordThread != null) {
            try {
                // Waits at most 500 ms for the loop. releaseResources runs in finally even if the
                // wait is interrupted.
                recordThread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                releaseResources();
            }
        } else {
            releaseResources();
        }
    }

    private void releaseResources() {
        // Only mode 1 owns an AudioRecord. In mode 2 the shared recorder is left running.
        if (recordMode == 1) {
            if (audioRecorder != null) {
                try {
                    if (audioRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        audioRecorder.stop();
                    }
                    audioRecorder.release();
                } catch (Exception e) {
                }
            }
        }
        // Cleared so that the next startRecording builds a new AudioRecord instead of reusing a
        // released one.
        audioRecorder = null;

        try {
            if (pcmStream != null) {
                pcmStream.flush();
                pcmStream.close();
            }
        } catch (IOException ignored) {
        }

    }

    private class RecordLoop implements Runnable {
        @Override
        public void run() {
            byte[] data = new byte[bufferSize];
            while (recording) {
                int readSize = audioRecorder.read(data, 0, bufferSize);
                // Any of these error codes ends capture. Zero is skipped, and only positive counts
                // are written.
                if (readSize == AudioRecord.ERROR_DEAD_OBJECT
                        || readSize == AudioRecord.ERROR_INVALID_OPERATION
                        || readSize == AudioRecord.ERROR_BAD_VALUE) {

                    stopRecordingThread();
                } else if (readSize > 0) {
                    try {
                        pcmStream.write(data, 0, readSize);
                        // Volume is sampled only from the first chunk read after each interval has
                        // elapsed.
                        if (null != recordingConfig && System.currentTimeMillis() - lastVolumeTime > recordingConfig.recordingVolumeCheckInterval) {
                            lastVolumeTime = System.currentTimeMillis();
                            // Calculate the volume and save it
                            lastVolume = computeVolume(data, readSize);
                            volumeSamples.add(lastVolume);
                        }
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }


    private void convertToWav(File pcmFile) {
        // The WAV file goes next to the PCM file with the same base name.
        File wavFile = new File(pcmFile.getParent(), pcmFile.getName().replace(".pcm", ".wav"));
        try (FileInputStream fis = new FileInputStream(pcmFile);
             FileOutputStream fos = new FileOutputStream(wavFile)) {
            // For a local file not yet read, available() is its full size, which becomes the
            // header's data length before the bytes are copied.
            writeWavHeader(fos, fis.available());
            byte[] buffer = new byte[bufferSize];
            int read;
            while ((read = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
            }

            callback.onSuccess(wavFile.getAbsolutePath(), recordMode, volumeSamples);
            // The raw PCM file is deleted only after success is reported, and the WAV file is
            // kept.
            pcmFile.delete();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    private void writeWavHeader(FileOutputStream out, int pcmDataLength) throws IOException {
        // Builds the 44-byte PCM WAV header with little-endian fields. ChunkSize is data+36
        // because the first 8 bytes are not counted. One second of audio is 32000 bytes, so
        // ChunkSize is 32036 and ByteRate is 16000*2=32000 (0x7D00).
        byte[] header = new byte[]{
                'R', 'I', 'F', 'F', // ChunkID
                (byte) (pcmDataLength + 36 & 0xFF), (byte) (pcmDataLength + 36 >> 8 & 0xFF), (byte) (pcmDataLength + 36 >> 16 & 0xFF), (byte) (pcmDataLength + 36 >> 24 & 0xFF), // ChunkSize
                'W', 'A', 'V', 'E', // Format
                'f', 'm', 't', ' ', // Subchunk1ID
                16, 0, 0, 0, // Subchunk1Size
                1, 0, 1, 0, // AudioFormat, NumChannels
                (byte) (SAMPLE_RATE & 0xFF), (byte) (SAMPLE_RATE >> 8 & 0xFF), (byte) (SAMPLE_RATE >> 16 & 0xFF), (byte) (SAMPLE_RATE >> 24 & 0xFF), // SampleRate
                (byte) ((SAMPLE_RATE * BYTES_PER_SAMPLE) & 0xFF), (byte) ((SAMPLE_RATE * BYTES_PER_SAMPLE) >> 8 & 0xFF), (byte) ((SAMPLE_RATE * BYTES_PER_SAMPLE) >> 16 & 0xFF), (byte) ((SAMPLE_RATE * BYTES_PER_SAMPLE) >> 24 & 0xFF), // ByteRate
                2, 0, BITS_PER_SAMPLE, 0, // BlockAlign, BitsPerSample
                'd', 'a', 't', 'a', // Subchunk2ID
                (byte) (pcmDataLength & 0xFF), (byte) (pcmDataLength >> 8 & 0xFF), (byte) (pcmDataLength >> 16 & 0xFF), (byte) (pcmDataLength >> 24 & 0xFF) // Subchunk2Size
        };
        // The header always has 44 bytes, which are written before any sample data.
        out.write(header, 0, 44);
    }

    private void patchWavHeader(File wavFile, long pcmLength) {
        // Overwrites the first 44 bytes of an existing file with the same header layout.
        // RandomAccessFile writes big-endian, so each field is byte-reversed to make it
        // little-endian. Any exception is swallowed.
        try (RandomAccessFile raf = new RandomAccessFile(wavFile, "rw")) {
            raf.seek(0);
            // Write the "RIFF" chunk descriptor
            raf.write("RIFF".getBytes());
            raf.writeInt(Integer.reverseBytes((int) (36 + pcmLength))); // Chunk size
            raf.write("WAVE".getBytes());
            // Write the "fmt " chunk
            raf.write("fmt ".getBytes());
            raf.writeInt(Integer.reverseBytes(16)); // Subchunk1Size for PCM
            raf.writeShort(Short.reverseBytes((short) 1)); // AudioFormat (1 for PCM)
            raf.writeShort(Short.reverseBytes((short) 1)); // NumChannels (1 for mono)
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE)); // SampleRate
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE * BYTES_PER_SAMPLE)); // ByteRate
            raf.writeShort(Short.reverseBytes((short) (BYTES_PER_SAMPLE))); // BlockAlign
            raf.writeShort(Short.reverseBytes((short) (BYTES_PER_SAMPLE * 8))); // BitsPerSample
            // Write the "data" subchunk
            raf.write("data".getBytes());
            raf.writeInt(Integer.reverseBytes((int) pcmLength)); // Subchunk2Size
        } catch (Exception e) {
        }
    }

    public interface Callback {
        // The audio detector hears the same events as the recording finished (its file, format
        // and volume samples) and a recording error (its code and the mode).
        void onFinished(String recordedFilePath, int formatType, ArrayList<Double> decibelList);

        void onRecordError(int errorType, int errorCode);

        /**
         * Forwards to onFinished, so implementers only supply onFinished.
         */
        default void onSuccess(String wave,
                       int type,
                       ArrayList<Double> volumeSamples
        ) {
            onFinished(wave, type, volumeSamples);
        }

        /**
         * Has no default, so each implementer handles text errors such as a failed startRecording.
         */
        void onError(String message,
                     int mode
        );

        /**
         * Forwards to onRecordError, passing the code as errorType and the recording mode as
         * errorCode.
         */
        default void onError(int errorCode,
                     int mode
        ) {
            onRecordError(errorCode, mode);
        }
    }
}
