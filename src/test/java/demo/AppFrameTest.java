/*
 * Drives the running window through its Swing components: it builds the TDB store from the sample
 * when missing, starts the app, then presses buttons, selects answers and paints the canvas into
 * an image. Results are read from the answer list, the footer label and red pixels. Tests run in
 * name order and share one frame, so later tests see the state earlier ones left; test3 picks from
 * the list that test2 filled.
 */
package demo;

import static dl.Sample.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dl.Sample;
import dl.concept.Atom;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The window as its user works it; it needs a display (Xvfb).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppFrameTest {

    /**
     * Built only when the directory is absent, so later runs reuse the existing store.
     */
    private static final String STORE = "/home/user/tdb/oc";

    private static AppFrame frame;

    @BeforeClass
    public static void start() {
        if (!new File(STORE).exists()) {
            Sample.buildStore(STORE);
        }
        AppFrame.main(new String[0]);
        // get() throws NoSuchElementException if no AppFrame exists once main returns.
        frame = (AppFrame) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof AppFrame).findFirst().get();
    }

    @Test
    public void test1FeatureListsTheSuperConceptsOfTheIndividual() throws Exception {
        // Row 0 is the first JButton in depth-first component order, as find returns them.
        press(0);
        Set<String> answers = answers();
        assertTrue(answers.toString(), answers.containsAll(set("TOP", "人物", "科学者", "科学者 & 人物",
                "(some 出身地 TOP)", "(some 受賞 TOP)", "(some 学歴 TOP)", "(some 出身大学 大学)")));
        assertFalse(answers.contains("俳優"));
    }

    @Test
    public void test2CommonsListsWhatBothIndividualsFallUnder() throws Exception {
        press(1);
        Set<String> answers = answers();
        assertTrue(answers.toString(), answers.containsAll(set("TOP", "人物", "俳優", "(some 出身地 TOP)", "(some 出身大学 TOP)")));
        assertFalse(answers.contains("女優"));
        assertFalse(answers.contains("(some 受賞 TOP)"));
    }

    @Test
    public void test3PickingAnAnswerDrawsItAndWritesTheFooter() throws Exception {
        pick("(some 出身地 TOP)");
        assertEquals("draw (some 出身地 TOP)", find(Footer.class).get(0).getText());
        // At least five red grid points means the picked concept's individuals were drawn.
        assertTrue(red(paint()).size() > 4);
    }

    @Test
    public void test4QueryDrawsTheSharedAndOneSidedIndividuals() throws Exception {
        press(2);
        assertEquals(set("A & B", "BOT"), answers());
        pick("A & B");
        assertEquals("draw A & B", find(Footer.class).get(0).getText());
        // the drawer prints each point it places
        BufferedImage[] image = new BufferedImage[1];
        String[] placed = Sample.stdout(() -> {
            try {
                // The image goes out through a one-element array because a lambda may capture only
                // effectively final locals.
                image[0] = paint();
            } catch (Exception e) {
                // A Runnable cannot throw checked exceptions, so paint's are rewrapped.
                throw new IllegalStateException(e);
            }
        }).split("\n");
        Set<String> columns = new TreeSet<>();
        for (String line : placed) {
            columns.add(line.replaceAll("http://exmaple.org/(.) java.awt.Point\\[x=(\\d+),y=\\d+\\]", "$2 $1"));
        }
        // Three columns 100 px apart: a to c at 150, d to f at 250, g and h at 350.
        assertEquals(set("150 a", "150 b", "150 c", "250 d", "250 e", "250 f", "350 g", "350 h"), columns);
        // the ovals' rotations are undone, so b and g land where they were placed
        assertTrue(red(image[0]).containsAll(set("150,400", "350,400")));
        // the left oval is drawn too, reaching left of the shared column
        assertTrue(IntStream.range(100, 200).anyMatch(x -> image[0].getRGB(x, 500) == Color.BLACK.getRGB()));
    }

    @Test
    public void test5EmptyFeatureStillAnswers() throws Exception {
        // Clears the first text field on the event thread before pressing, so the button acts on
        // empty input.
        SwingUtilities.invokeAndWait(() -> find(JTextField.class).get(0).setText(""));
        press(0);
        assertTrue(answers().contains("TOP"));
    }

    @Test
    public void test6AnswersWithTheSameShortStringStillShow() throws Exception {
        // Both atoms show as X; answers() collects into a set, so one row or two both pass, and
        // the check is only that X appears.
        SwingUtilities.invokeAndWait(() -> frame.updateAnswer(List.of(new Atom("http://a.org/X"), new Atom("http://b.org/X"))));
        assertEquals(set("X"), answers());
    }

    private static void press(int row) throws Exception {
        JButton button = find(JButton.class).get(row);
        // invokeAndWait makes the click's listeners run on the event thread before press returns.
        SwingUtilities.invokeAndWait(button::doClick);
    }

    @SuppressWarnings("unchecked")
    private static void pick(String answer) throws Exception {
        JList<String> list = find(JList.class).get(0);
        // false means the list is not scrolled to the selection.
        SwingUtilities.invokeAndWait(() -> list.setSelectedValue(answer, false));
    }

    @SuppressWarnings("unchecked")
    private static Set<String> answers() {
        ListModel<String> model = find(JList.class).get(0).getModel();
        Set<String> answers = new TreeSet<>();
        for (int i = 0; i < model.getSize(); i++) {
            answers.add(model.getElementAt(i));
        }
        return answers;
    }

    private static BufferedImage paint() throws Exception {
        Canvas canvas = find(Canvas.class).get(0);
        BufferedImage image = new BufferedImage(1300, 700, BufferedImage.TYPE_INT_RGB);
        // Paints straight into an off-screen image on the event thread, independent of what the
        // screen shows.
        SwingUtilities.invokeAndWait(() -> canvas.paintComponent(image.createGraphics()));
        return image;
    }

    /**
     * The centres of the red points, on the 50 px grid that the drawer places them on.
     */
    static Set<String> red(BufferedImage image) {
        Set<String> centres = new TreeSet<>();
        // Samples every 50th pixel from 0, so a red point counts only if it covers a grid
        // crossing; 1300 by 700 gives 26 by 14 samples.
        for (int x = 0; x < image.getWidth(); x += 50) {
            for (int y = 0; y < image.getHeight(); y += 50) {
                if (image.getRGB(x, y) == Color.RED.getRGB()) {
                    centres.add(x + "," + y);
                }
            }
        }
        return centres;
    }

    /**
     * Depth-first search of the frame's component tree; result order follows getComponents, which
     * the row indexes in press rely on.
     */
    private static <T> List<T> find(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(frame, type, found);
        return found;
    }

    private static <T> void collect(Container container, Class<T> type, List<T> found) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            // Every Swing component is a Container, so this reaches into nested panels too.
            if (c instanceof Container) {
                collect((Container) c, type, found);
            }
        }
    }
}
