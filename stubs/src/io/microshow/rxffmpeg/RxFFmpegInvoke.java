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

/**
 * runCommandAsync runs the command (its first word is the program, "ffmpeg") as a process on a worker thread;
 * the listener is called on that worker thread: onFinish for exit code 0, onError with ffmpeg's last output
 * lines otherwise.
 */
public class RxFFmpegInvoke {
    private static final int KEPT_LINES = 8;

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ffmpeg-runner");
        t.setDaemon(true);
        return t;
    });

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void runCommandAsync(String[] command, IFFmpegListener listener) {
        final String[] cmd = command.clone();
        executor.execute(() -> run(cmd, listener));
    }

    private void run(String[] cmd, IFFmpegListener listener) {
        Deque<String> lastLines = new ArrayDeque<>();
        try {
            ProcessBuilder pb = new ProcessBuilder(Arrays.asList(cmd));
            pb.redirectErrorStream(true);
            pb.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            Process process = pb.start();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty()) continue;
                    lastLines.addLast(line);
                    if (lastLines.size() > KEPT_LINES) lastLines.removeFirst();
                }
            }
            int code = process.waitFor();
            if (code == 0) {
                listener.onFinish();
            } else {
                listener.onError("ffmpeg exit code " + code + ": " + String.join("\n", lastLines));
            }
        } catch (IOException | InterruptedException e) {
            listener.onError("cannot run " + cmd[0] + ": " + e.getMessage());
        }
    }
}
