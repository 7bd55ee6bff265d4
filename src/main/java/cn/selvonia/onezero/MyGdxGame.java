/*
 * Runs a libGDX block puzzle whose state is a 10×10 boolean board, three offered pieces taken from
 * SHAPES, a score and a game-over flag. A touch below the board picks a slot by screen third, and
 * the piece then follows the finger. On release, the piece's lower left cell is snapped to the
 * nearest board cell and handed to place, which fills cells, clears lines, deals again and checks
 * for game over. render draws that same state every frame, using the layout fields that resize
 * sets after create. When a placement ends the game and AndroidLauncher.showad is 1, the
 * interstitial ad is shown on the Android UI thread.
 */
package cn.selvonia.onezero;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The block puzzle: the three pieces below are dragged onto the 10×10 board, and every full row and
 * column clears. The game is over when none of the pieces left fits.
 */
public class MyGdxGame extends ApplicationAdapter {
	static final int SIZE = 10;
	/** Each piece as the {x, y} of its cells: lines, squares, and both corners in their four turns. */
	static final List<int[][]> SHAPES = new ArrayList<int[][]>();
	static {
		// n = 1 adds only the single dot, because a 1×1 vertical piece would repeat it; n = 2..5
		// each add a horizontal and a vertical line.
		for (int n = 1; n <= 5; n++) {
			SHAPES.add(cells(n, 1, -1, -1));
			if (n > 1) SHAPES.add(cells(1, n, -1, -1));
		}
		SHAPES.add(cells(2, 2, -1, -1));
		SHAPES.add(cells(3, 3, -1, -1));
		for (int n = 2; n <= 3; n++) {
			for (int turn = 0; turn < 4; turn++) {
				// turn 0..3 puts the corner at (0,0), (n-1,0), (0,n-1) and (n-1,n-1). For example,
				// n = 3 and turn 2 give corner (0,2): the cells of column 0 plus row 2, five in
				// all.
				SHAPES.add(cells(n, n, turn % 2 * (n - 1), turn / 2 * (n - 1)));
			}
		}
	}

	/** The cells of a w×h box; given a corner (cx, cy), only those in its column or row. */
	static int[][] cells(int w, int h, int cx, int cy) {
		List<int[]> list = new ArrayList<int[]>();
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				// A negative cx keeps the whole box. Otherwise the piece is an L of 2·max(w,h)−1
				// cells when w = h, listed with x outer and y inner.
				if (cx < 0 || x == cx || y == cy) list.add(new int[]{x, y});
			}
		}
		return list.toArray(new int[0][]);
	}

	/**
	 * Indexed [x][y], with y = 0 as the bottom row, because render draws row y at boardY + y·cell
	 * in a y-up projection.
	 */
	final boolean[][] board = new boolean[SIZE][SIZE];
	/** The pieces offered below the board; a placed one is null. */
	final int[][][] pieces = new int[3][][];
	int score;
	boolean over;
	private final Random random = new Random();

	private ShapeRenderer shapes;
	private SpriteBatch batch;
	private BitmapFont font;
	private Sound placeSound;
	/**
	 * 1 plays the place sound. It is read from preferences only in create.
	 */
	private int sound;
	private float cell, boardX, boardY;
	/**
	 * -1 means no piece is being dragged. dragX and dragY are the finger position in y-up pixels,
	 * and the dragged piece is centred on them.
	 */
	private int dragging = -1;
	private float dragX, dragY;

	void newGame() {
		for (boolean[] column : board) Arrays.fill(column, false);
		score = 0;
		over = false;
		deal();
	}

	void deal() {
		// Each slot is drawn on its own, so repeats are possible. It is called only from newGame
		// or once all three slots are null.
		for (int i = 0; i < pieces.length; i++) pieces[i] = SHAPES.get(random.nextInt(SHAPES.size()));
	}

	boolean fits(int[][] piece, int x, int y) {
		for (int[] c : piece) {
			int cx = x + c[0], cy = y + c[1];
			// The bounds are tested before the board is read, so a cell that sticks out returns
			// false instead of indexing outside the array.
			if (cx < 0 || cy < 0 || cx >= SIZE || cy >= SIZE || board[cx][cy]) return false;
		}
		return true;
	}

	/**
	 * Puts the piece of the slot with its cell {0, 0} at (x, y) if it fits there: one point a cell,
	 * then the full lines clear, and three new pieces come once all three are placed.
	 */
	boolean place(int slot, int x, int y) {
		int[][] piece = pieces[slot];
		// The slot must hold a piece, because a null one would fail in fits. touchUp only ever
		// drags filled slots.
		if (!fits(piece, x, y)) return false;
		for (int[] c : piece) board[x + c[0]][y + c[1]] = true;
		score += piece.length;
		// Lines clear after the new cells are set, so the piece itself can complete a row or
		// column.
		clearLines();
		pieces[slot] = null;
		// The slots are refilled before over is computed, so a fresh deal is what decides whether
		// the game goes on.
		if (pieces[0] == null && pieces[1] == null && pieces[2] == null) deal();
		over = !anyFits();
		return true;
	}

	/** Clears every full row and column together, 10 points a line. */
	void clearLines() {
		// fullColumn[i] tests column x = i (board[i][j]), and fullRow[i] tests row y = i
		// (board[j][i]).
		boolean[] fullColumn = new boolean[SIZE], fullRow = new boolean[SIZE];
		for (int i = 0; i < SIZE; i++) {
			fullColumn[i] = fullRow[i] = true;
			for (int j = 0; j < SIZE; j++) {
				fullColumn[i] &= board[i][j];
				fullRow[i] &= board[j][i];
			}
			if (fullColumn[i]) score += 10;
			if (fullRow[i]) score += 10;
		}
		// Clearing waits until every line has been checked, so a crossing row and column both
		// count. Row 0 plus column 0 score 20 and empty 19 cells; clearing one first would leave
		// the other not full.
		for (int x = 0; x < SIZE; x++) {
			for (int y = 0; y < SIZE; y++) {
				if (fullColumn[x] || fullRow[y]) board[x][y] = false;
			}
		}
	}

	/**
	 * Tries every free slot at every board origin and returns on the first fit. Null slots are
	 * skipped.
	 */
	boolean anyFits() {
		for (int[][] piece : pieces) {
			if (piece == null) continue;
			for (int x = 0; x < SIZE; x++) {
				for (int y = 0; y < SIZE; y++) {
					if (fits(piece, x, y)) return true;
				}
			}
		}
		return false;
	}

	@Override
	public void create() {
		shapes = new ShapeRenderer();
		batch = new SpriteBatch();
		font = new BitmapFont();
		placeSound = Gdx.audio.newSound(Gdx.files.internal("place.wav"));
		// The "game1010" preferences file and its "sound" key are the same ones the menu's sound
		// button writes. A missing key counts as on.
		sound = Gdx.app.getPreferences("game1010").getInteger("sound", 1);
		newGame();
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				// Once the game is over, any tap starts a new game and nothing is dragged.
				if (over) {
					newGame();
					return true;
				}
				// Integer division splits the width into thirds: on a 720 px screen, x = 500 gives
				// slot 2. x equal to the width would give 3, which the slot < 3 check drops.
				int slot = screenX * 3 / Gdx.graphics.getWidth();
				// Touch y counts down from the top, so it is flipped into the y-up space that
				// drawing uses.
				float y = Gdx.graphics.getHeight() - screenY;
				// Only touches below the board's bottom edge pick a piece.
				if (y < boardY && slot < 3 && pieces[slot] != null) {
					dragging = slot;
					dragX = screenX;
					dragY = y;
				}
				return true;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				dragX = screenX;
				dragY = Gdx.graphics.getHeight() - screenY;
				return true;
			}

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				if (dragging < 0) return true;
				// frame must be read while dragging still names the slot, so that it gives the
				// finger position and full cell size, not the slot's place below the board.
				float[] frame = frame(dragging);
				int slot = dragging;
				dragging = -1;
				// Rounds the piece's lower left corner to the nearest cell. A corner at boardX +
				// 3.4·cell gives x = 3. Off-board results fail fits, and the piece returns to its
				// slot.
				if (place(slot, Math.round((frame[0] - boardX) / cell), Math.round((frame[1] - boardY) / cell))) {
					if (sound == 1) placeSound.play();
					// The ad is started through runOnUiThread, because libGDX input events arrive
					// on the render thread and not on Android's UI thread.
					if (over && AndroidLauncher.showad == 1) {
						AndroidLauncher.instance.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								AndroidLauncher.instance.showChapingAD();
							}
						});
					}
				}
				return true;
			}
		});
	}

	@Override
	public void resize(int width, int height) {
		shapes.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
		batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
		// The board is 10 of 12 cell widths, leaving one cell of margin on each side. At 720×1280,
		// cell = 60, boardX = 60 and boardY = 500.
		cell = width / 12f;
		boardX = cell;
		// The board's top sits 3 cells below the screen top, leaving room for the score drawn at
		// boardY + 11.5 cells.
		boardY = height - cell * 13;
		font.getData().setScale(width / 360f);
	}

	/** The lower left corner and cell size of the piece in the slot: below the board, or under the finger. */
	private float[] frame(int slot) {
		// Pieces waiting in their slots are drawn at half a cell per square, and the dragged one
		// at full size.
		float size = slot == dragging ? cell : cell / 2;
		// Slot centres sit at 1/6, 1/2 and 5/6 of the width, 3 cells below the board.
		float x = slot == dragging ? dragX : Gdx.graphics.getWidth() * (2 * slot + 1) / 6f;
		float y = slot == dragging ? dragY : boardY - cell * 3;
		// Moves the centre back by half the piece's size. A dragged LINE3 with 60 px cells has its
		// corner at (dragX − 90, dragY − 30).
		return new float[]{x - extent(pieces[slot], 0) * size / 2, y - extent(pieces[slot], 1) * size / 2, size};
	}

	private static int extent(int[][] piece, int axis) {
		int extent = 0;
		// The size along an axis is its largest coordinate plus one. An empty piece gives 0.
		for (int[] c : piece) extent = Math.max(extent, c[axis] + 1);
		return extent;
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.15f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		shapes.begin(ShapeRenderer.ShapeType.Filled);
		for (int x = 0; x < SIZE; x++) {
			for (int y = 0; y < SIZE; y++) {
				shapes.setColor(board[x][y] ? Color.ORANGE : Color.DARK_GRAY);
				// Each square is inset by 1 px on every side, which leaves a 2 px grid line
				// between cells.
				shapes.rect(boardX + x * cell + 1, boardY + y * cell + 1, cell - 2, cell - 2);
			}
		}
		shapes.setColor(Color.SKY);
		for (int i = 0; i < pieces.length; i++) {
			if (pieces[i] == null) continue;
			float[] frame = frame(i);
			for (int[] c : pieces[i]) {
				shapes.rect(frame[0] + c[0] * frame[2] + 1, frame[1] + c[1] * frame[2] + 1, frame[2] - 2, frame[2] - 2);
			}
		}
		// The shape pass ends before the sprite batch begins, because ShapeRenderer and
		// SpriteBatch cannot both be active at once.
		shapes.end();
		batch.begin();
		font.draw(batch, "Score: " + score, boardX, boardY + cell * 11.5f);
		if (over) font.draw(batch, "Game Over", boardX + cell * 3, boardY + cell * 5.5f);
		batch.end();
	}

	@Override
	public void dispose() {
		shapes.dispose();
		batch.dispose();
		font.dispose();
		placeSound.dispose();
	}
}
