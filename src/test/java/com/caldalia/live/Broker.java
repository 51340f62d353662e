/*
 * Runs a throwaway MQTT broker for tests. The constructor makes a self-signed certificate, a trust
 * store holding it, and a mosquitto configuration in a new temp directory. start() launches
 * mosquitto there and polls until both listeners accept. kill() stops the process but keeps the
 * directory, so start() can run it again. stop() kills it and deletes everything. Ports are chosen
 * once at construction, so the order is: construct, start, optionally kill and start again, then
 * stop.
 */
package com.caldalia.live;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Debian's mosquitto on 127.0.0.1 in a temp dir: a TLS websocket listener (certificate for IP
 * 127.0.0.1 made by openssl, and a trust store holding it) for the app, and the plain listener
 * mosquitto 2 needs beside it. Anonymous clients.
 */
final class Broker {
    /**
     * Both ports are fixed for the broker's life, so a restart after kill listens where clients
     * already point.
     */
    final int port = freePort(), wssPort = freePort();
    /**
     * Created in the field initializer, before the constructor body runs, so run() can use it as
     * its working directory.
     */
    private final Path dir = Files.createTempDirectory("broker");
    private Process process;

    /** Makes the certificate and the configuration; start() runs the broker. */
    Broker() throws Exception {
        run("openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "1",
                "-subj", "/CN=127.0.0.1", "-addext", "subjectAltName=IP:127.0.0.1",
                "-keyout", "key.pem", "-out", "cert.pem");
        // Uses keytool from the running JDK, so the trust store is built by the same Java that
        // reads it.
        run(System.getProperty("java.home") + "/bin/keytool", "-importcert", "-noprompt", "-file", "cert.pem",
                "-keystore", "trust.p12", "-storepass", "changeit");
        // As root mosquitto drops to its own user, which cannot read the temp dir: stay this user.
        Files.writeString(dir.resolve("broker.conf"), "user " + System.getProperty("user.name")
                + "\nallow_anonymous true\nlistener " + port + " 127.0.0.1\nlistener " + wssPort
                + " 127.0.0.1\nprotocol websockets\ncertfile " + dir.resolve("cert.pem")
                + "\nkeyfile " + dir.resolve("key.pem") + "\n");
    }

    /** Starts mosquitto and waits until both listeners accept. */
    Broker start() throws Exception {
        // Falls back to whatever mosquitto is on the PATH when the usual system path is absent.
        String exe = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
        // Runs in the temp directory so the relative broker.conf resolves. All output goes to the
        // log that start's failure message quotes.
        process = new ProcessBuilder(exe, "-c", "broker.conf").directory(dir.toFile())
                .redirectErrorStream(true).redirectOutput(dir.resolve("log").toFile()).start();
        // Retries every 50 ms for up to 10 seconds.
        for (long end = System.currentTimeMillis() + 10_000; ; Thread.sleep(50)) {
            // Opening and closing a plain socket on each port proves both listeners accept; no
            // MQTT or websocket handshake is made.
            try (Socket a = new Socket("127.0.0.1", port); Socket b = new Socket("127.0.0.1", wssPort)) {
                return this;
            } catch (Exception e) {
                // Gives up early if mosquitto has exited, instead of waiting out the full 10
                // seconds.
                if (!process.isAlive() || System.currentTimeMillis() > end) {
                    stop();
                    throw new IllegalStateException("mosquitto: " + Files.readString(dir.resolve("log")));
                }
            }
        }
    }

    /** A PKCS12 trust store (password changeit) with the broker's certificate. */
    String trustStore() {
        return dir.resolve("trust.p12").toString();
    }

    String wssUrl() {
        return "wss://127.0.0.1:" + wssPort + "/mqtt";
    }

    /** Stops mosquitto; start() runs it again on the same ports. */
    void kill() throws Exception {
        // Does nothing before the first start.
        if (process != null) {
            process.destroy();
            // Waits for the process to exit, so its ports are released before start() runs again.
            process.waitFor();
        }
    }

    void stop() throws Exception {
        kill();
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order deletes files before their directories. Failed deletes are ignored.
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }

    private void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true)
                .redirectOutput(dir.resolve("openssl.log").toFile()).start();
        // A non-zero exit throws with the command's output. openssl and keytool share one log,
        // rewritten on each run.
        if (p.waitFor() != 0) throw new IllegalStateException(Files.readString(dir.resolve("openssl.log")));
    }

    private static int freePort() {
        // Binding port 0 lets the system pick a free port. The socket closes on return, leaving
        // the port for mosquitto.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
