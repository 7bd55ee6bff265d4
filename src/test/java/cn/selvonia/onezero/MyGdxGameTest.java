/*
 * Tests the game rules with plain JUnit on a MyGdxGame that never runs create, so no GL, audio or
 * input is touched. Each test starts from newGame, then sets board cells and slots by hand,
 * reading package-private fields directly.
 */
package cn.selvonia.onezero;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game's rules, without GL. */
public class MyGdxGameTest {
    private static final int[][] DOT = MyGdxGame.cells(1, 1, -1, -1);
    /**
     * Three cells in a horizontal row: (0,0), (1,0), (2,0).
     */
    private static final int[][] LINE3 = MyGdxGame.cells(3, 1, -1, -1);
    private final MyGdxGame game = new MyGdxGame();

    @Before
    public void start() {
        game.newGame();
    }

    private int filled() {
        int filled = 0;
        for (boolean[] column : game.board) for (boolean cell : column) if (cell) filled++;
        return filled;
    }

    @Test
    public void dealsTheUsualShapes() {
        List<Integer> sizes = new ArrayList<Integer>();
        for (int[][] shape : MyGdxGame.SHAPES) sizes.add(shape.length);
        // In order: the dot, then horizontal and vertical lines of 2 to 5, then the 2×2 and 3×3
        // squares, then four 3-cell and four 5-cell corners.
        assertEquals(Arrays.asList(1, 2, 2, 3, 3, 4, 4, 5, 5, 4, 9, 3, 3, 3, 3, 5, 5, 5, 5), sizes);
        // Index 17 is the 3-wide corner at turn 2, whose corner is (0,2).
        assertArrayEquals(new int[][]{{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}}, MyGdxGame.SHAPES.get(17));
    }

    @Test
    public void fitsOnlyOnEmptySquaresInsideBoard() {
        // At (7,9), LINE3 covers x 7 to 9 on the top row. From x = 8 it would reach x = 10.
        assertTrue(game.fits(LINE3, 7, 9));
        assertFalse(game.fits(LINE3, 8, 0));
        assertFalse(game.fits(LINE3, -1, 0));
        // A vertical 3-line from y = 8 would reach y = 10.
        assertFalse(game.fits(MyGdxGame.cells(1, 3, -1, -1), 0, 8));
        game.board[8][9] = true;
        assertFalse(game.fits(LINE3, 7, 9));
    }

    @Test
    public void placingScoresItsCells() {
        game.pieces[0] = MyGdxGame.cells(2, 2, -1, -1);
        game.pieces[1] = DOT;
        // The 2×2 piece covers x 3..4 and y 4..5, one point per cell.
        assertTrue(game.place(0, 3, 4));
        assertEquals(4, game.score);
        assertTrue(game.board[4][5]);
        assertNull(game.pieces[0]);
        // (4,4) is now taken, so the DOT fails, and both the score and the slot stay as they were.
        assertFalse(game.place(1, 4, 4));
        assertEquals(4, game.score);
        assertSame(DOT, game.pieces[1]);
    }

    @Test
    public void fullRowAndColumnClearTogether() {
        // Fills row 0 and column 0 except their shared cell (0,0), plus one lone cell that must
        // survive.
        for (int i = 1; i < 10; i++) game.board[i][0] = game.board[0][i] = true;
        game.board[5][5] = true;
        game.pieces[0] = DOT;
        assertTrue(game.place(0, 0, 0));
        // One point for the dot and 10 for each line; the cell (0,0) counts in both lines.
        assertEquals(1 + 20, game.score);
        assertEquals(1, filled());
        assertTrue(game.board[5][5]);
    }

    @Test
    public void threeNewPiecesOnceAllArePlaced() {
        // All three slots share the same DOT array.
        Arrays.fill(game.pieces, DOT);
        game.place(0, 0, 0);
        // The dots go to x = 0, 2 and 4, so no line fills and nothing is dealt again before the
        // third placement.
        game.place(1, 2, 0);
        assertNull(game.pieces[0]);
        assertSame(DOT, game.pieces[2]);
        game.place(2, 4, 0);
        for (int[][] piece : game.pieces) assertNotNull(piece);
    }

    @Test
    public void overExactlyWhenNoPieceLeftFits() {
        for (int[][] last : new int[][][]{MyGdxGame.cells(1, 2, -1, -1), DOT}) {
            game.newGame();
            // Only the diagonal and (1, 0) stay empty, so no line is full after (1, 0) is taken.
            for (int x = 0; x < 10; x++) for (int y = 0; y < 10; y++) game.board[x][y] = x != y;
            game.board[1][0] = false;
            game.pieces[0] = DOT;
            game.pieces[1] = LINE3;
            game.pieces[2] = last;
            // The slots are not refilled, since two pieces remain. LINE3 needs three empty cells
            // side by side and the 1×2 two cells one above the other, and the diagonal offers
            // neither. The dot fits on any diagonal cell, so only the dot round is not over.
            assertTrue(game.place(0, 1, 0));
            assertEquals(last != DOT, game.over);
        }
    }

    @Test
    public void newGameStartsEmptyAtZero() {
        game.pieces[0] = LINE3;
        game.place(0, 0, 0);
        game.over = true;
        // Set up with a score, a filled board and over true, so the reset is seen on all three.
        game.newGame();
        assertEquals(0, game.score);
        assertEquals(0, filled());
        assertFalse(game.over);
        for (int[][] piece : game.pieces) assertNotNull(piece);
    }
}
