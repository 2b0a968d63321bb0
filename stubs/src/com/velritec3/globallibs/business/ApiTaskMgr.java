/** Stand-in for the maker's shared library (not served): the text-to-speech service, synthesizing locally with espeak-ng and ffmpeg. */
package com.velritec3.globallibs.business;

import android.net.Uri;

import com.velritec3.globallibs.listener.IGetDataListener;
import com.velritec3.globallibs.misc.Async;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

public class ApiTaskMgr {
    private static final ApiTaskMgr instance = new ApiTaskMgr();

    private static final String[] VARIANTS = {"f1", "f2", "f3", "f4", "f5", "m1", "m2", "m3", "m4", "m5", "m6", "m7"};

    public static ApiTaskMgr getInstance() {
        return instance;
    }

    /**
     * Synthesizes request "text" (plain or SSML) with "speech_rate" (-500..500), "volume" (1..99)
     * and "pitch_rate" (-500..500); answers {"result":{"audio_address": file: URL of an mp3}}.
     */
    public void text2audio(JSONObject request, IGetDataListener<JSONObject> listener) {
        Async.call("text2audio failed", () -> {
            JSONObject result = new JSONObject();
            result.put("audio_address", synthesize(request));
            JSONObject response = new JSONObject();
            response.put("result", result);
            return response;
        }, listener);
    }

    private static String synthesize(JSONObject request) throws Exception {
        String text = request.optString("text").trim();
        boolean ssml = text.startsWith("<speak");
        String plain = ssml ? ssmlText(text) : text;
        if (plain.trim().isEmpty()) throw new Exception("empty text");

        int rate = request.optInt("speech_rate", 0);
        double factor = rate >= 0 ? 1 + Math.min(rate, 500) / 500.0 : 1 + Math.max(rate, -500) / 1000.0;
        int wordsPerMin = (int) Math.round(175 * factor);
        int amplitude = clamp(request.optInt("volume", 50) * 2, 0, 200);
        int pitch = clamp(50 + request.optInt("pitch_rate", 0) / 10, 0, 99);
        // Each voice name keeps one espeak-ng variant, so different voices sound different.
        String variant = VARIANTS[Math.floorMod(request.optString("voice").hashCode(), VARIANTS.length)];
        String voice = (hasCjk(plain) ? "cmn" : "en") + "+" + variant;

        File dir = LocalStore.dir("tts");
        String base = "tts_" + System.nanoTime();
        File txt = new File(dir, base + ".txt");
        File wav = new File(dir, base + ".wav");
        File mp3 = new File(dir, base + ".mp3");
        try {
            LocalStore.writeText(txt, text, false);
            List<String> espeak = new ArrayList<>();
            espeak.add("espeak-ng");
            espeak.add("-v");
            espeak.add(voice);
            espeak.add("-s");
            espeak.add(String.valueOf(wordsPerMin));
            espeak.add("-a");
            espeak.add(String.valueOf(amplitude));
            espeak.add("-p");
            espeak.add(String.valueOf(pitch));
            if (ssml) espeak.add("-m");
            espeak.add("-w");
            espeak.add(wav.getPath());
            espeak.add("-f");
            espeak.add(txt.getPath());
            run(espeak);
            List<String> ffmpeg = new ArrayList<>();
            ffmpeg.add("ffmpeg");
            ffmpeg.add("-y");
            ffmpeg.add("-loglevel");
            ffmpeg.add("error");
            ffmpeg.add("-i");
            ffmpeg.add(wav.getPath());
            ffmpeg.add("-codec:a");
            ffmpeg.add("libmp3lame");
            ffmpeg.add("-q:a");
            ffmpeg.add("4");
            ffmpeg.add(mp3.getPath());
            run(ffmpeg);
        } finally {
            txt.delete();
            wav.delete();
        }
        if (!mp3.isFile() || mp3.length() == 0) throw new Exception("no audio produced");
        return Uri.fromFile(mp3).toString();
    }

    /** SSML must be well-formed XML, as the service requires; its text is what is spoken. */
    private static String ssmlText(String ssml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(ssml))).getDocumentElement().getTextContent();
    }

    private static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getOutputStream().close();
        byte[] out;
        try (InputStream in = p.getInputStream()) {
            out = in.readAllBytes();
        }
        int rc = p.waitFor();
        if (rc != 0) throw new Exception(cmd.get(0) + " exited " + rc + ": " + new String(out, StandardCharsets.UTF_8).trim());
    }

    private static boolean hasCjk(String s) {
        for (int i = 0; i < s.length(); i++) {
            Character.UnicodeScript script = Character.UnicodeScript.of(s.charAt(i));
            if (script == Character.UnicodeScript.HAN) return true;
        }
        return false;
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
