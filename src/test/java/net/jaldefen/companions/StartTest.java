/*
 * Runs example.StartExample.main with System.out captured, then checks the printed text. The
 * warning must have been closed and the bot tamed. The bot's reported distance from the player
 * must shrink from the first report to the last, ending at 3 blocks or less.
 */
package net.jaldefen.companions;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void theExampleSpawnsABotThatFollowsThePlayer() throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            example.StartExample.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        String printed = out.toString();
        assertTrue(printed.contains("the warning is closed: true"), printed);
        assertTrue(printed.contains("tamed to the player: true"), printed);
        // Each distance has exactly one decimal, as in "bot 7.5 blocks from the player". The loop
        // keeps only the last match, and the first is kept apart for comparison.
        Matcher distances = Pattern.compile("bot (\\d+\\.\\d) blocks from the player").matcher(printed);
        assertTrue(distances.find());
        double first = Double.parseDouble(distances.group(1));
        double last = first;
        while (distances.find()) last = Double.parseDouble(distances.group(1));
        assertTrue(last < first && last <= 3.0, printed);
    }
}
