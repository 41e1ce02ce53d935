// Stand-in for a Firebase ML internal (not served): the translate "backend", Debian's apertium.
// A language's model can be had when apertium pairs the language with English; translation runs
// the apertium mode of the two languages' three-letter codes, through English where no direct
// mode is installed.
package com.google.android.gms.internal.firebase_ml_naturallanguage_translate;

import android.content.Context;

import com.google.firebase.ml.common.FirebaseMLException;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateRemoteModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class zzev {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final String ENGLISH = "eng";
    private static volatile List<String> installedModes;

    /** The models that can be had for a model: one, whose hash names the installed modes. */
    public List<zzey> zza(Context context, FirebaseTranslateRemoteModel model) throws FirebaseMLException {
        String code = iso3(model.getModelNameForBackend());
        List<String> modes = modes();
        boolean paired = false;
        for (String mode : modes) {
            List<String> pair = Arrays.asList(mode.split("-"));
            paired |= pair.contains(ENGLISH) && (code.equals(ENGLISH) || pair.contains(code));
        }
        if (!paired) {
            throw new FirebaseMLException("No translate model for language " + model.getModelNameForBackend(), 13);
        }
        List<zzey> list = new ArrayList<>();
        list.add(new zzey("apertium:" + String.join(",", modes)));
        return list;
    }

    public static String translate(String text, String source, String target) throws FirebaseMLException {
        String from = iso3(source);
        String to = iso3(target);
        if (from.equals(to)) {
            return text;
        }
        List<String> modes = modes();
        if (!modes.contains(from + "-" + to) && modes.contains(from + "-" + ENGLISH) && modes.contains(ENGLISH + "-" + to)) {
            return run(run(text, from + "-" + ENGLISH), ENGLISH + "-" + to);
        }
        return run(text, from + "-" + to);
    }

    private static String iso3(String code) {
        return new Locale(code).getISO3Language();
    }

    /** The installed modes, such as eng-spa, without their variants: asked of apertium once. */
    private static List<String> modes() throws FirebaseMLException {
        if (installedModes == null) {
            List<String> modes = new ArrayList<>();
            for (String line : exec(null, "apertium", "-l").split("\n")) {
                String mode = line.trim().replaceAll("_.*", "");
                if (!mode.isEmpty() && !modes.contains(mode)) modes.add(mode);
            }
            installedModes = modes;
        }
        return installedModes;
    }

    private static String run(String text, String mode) throws FirebaseMLException {
        return exec(text, "apertium", "-u", mode).trim();
    }

    private static String exec(String input, String... command) throws FirebaseMLException {
        try {
            Process process = new ProcessBuilder(command).start();
            try (OutputStream stdin = process.getOutputStream()) {
                if (input != null) stdin.write(input.getBytes(StandardCharsets.UTF_8));
            }
            String out = read(process.getInputStream());
            String err = read(process.getErrorStream());
            if (process.waitFor() != 0) {
                throw new FirebaseMLException(err.trim().isEmpty() ? String.join(" ", command) + " failed" : err.trim(), 13);
            }
            return out;
        } catch (IOException e) {
            throw new FirebaseMLException(e.getMessage(), 14);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new FirebaseMLException(e.getMessage(), 1);
        }
    }

    private static String read(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        stream.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8.name());
    }
}
