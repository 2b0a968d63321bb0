/** Stand-in for the RxFFmpeg library (not served): runs an ffmpeg command line with the system's ffmpeg. */
package io.microshow.rxffmpeg;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * runCommandAsync runs the command (its first word is the program, "ffmpeg") as a process on a worker thread,
 * reading its output for progress; the listener is called on that worker thread: onProgress while it runs,
 * then onFinish for exit code 0, onError with ffmpeg's last output lines otherwise, onCancel if interrupted.
 */
public class RxFFmpegInvoke {
    private static final int KEPT_LINES = 8;
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private static volatile RxFFmpegInvoke instance;

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ffmpeg-runner");
        t.setDaemon(true);
        return t;
    });

    public interface IFFmpegListener {
        void onFinish();

        /** @param progress percent of the first input's duration; @param progressTime microseconds written so far */
        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    public static RxFFmpegInvoke getInstance() {
        if (instance == null) {
            synchronized (RxFFmpegInvoke.class) {
                if (instance == null) {
                    instance = new RxFFmpegInvoke();
                }
            }
        }
        return instance;
    }

    public void runCommandAsync(String[] command, IFFmpegListener listener) {
        final String[] cmd = command == null ? new String[0] : command.clone();
        executor.execute(() -> run(cmd, listener));
    }

    private void run(String[] cmd, IFFmpegListener listener) {
        if (cmd.length == 0 || cmd[0].isEmpty()) {
            if (listener != null) listener.onError("empty command");
            return;
        }
        Process process = null;
        Deque<String> lastLines = new ArrayDeque<>();
        try {
            ProcessBuilder pb = new ProcessBuilder(Arrays.asList(cmd));
            pb.redirectErrorStream(true);
            pb.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            process = pb.start();
            long totalUs = -1;
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty()) continue;
                    lastLines.addLast(line);
                    if (lastLines.size() > KEPT_LINES) lastLines.removeFirst();
                    Matcher d = DURATION.matcher(line);
                    if (totalUs < 0 && d.find()) {
                        totalUs = toMicros(d);
                    }
                    Matcher t = TIME.matcher(line);
                    if (t.find() && listener != null) {
                        long doneUs = toMicros(t);
                        int percent = totalUs > 0 ? (int) Math.min(100, doneUs * 100 / totalUs) : 0;
                        listener.onProgress(percent, doneUs);
                    }
                }
            }
            int code = process.waitFor();
            if (listener == null) return;
            if (code == 0) {
                listener.onFinish();
            } else {
                listener.onError("ffmpeg exit code " + code + ": " + String.join("\n", lastLines));
            }
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            if (listener != null) listener.onCancel();
        } catch (IOException e) {
            if (listener != null) listener.onError("cannot run " + cmd[0] + ": " + e.getMessage());
        }
    }

    private static long toMicros(Matcher m) {
        long h = Long.parseLong(m.group(1));
        long min = Long.parseLong(m.group(2));
        double s = Double.parseDouble(m.group(3));
        return (long) (((h * 60 + min) * 60 + s) * 1_000_000L);
    }
}
