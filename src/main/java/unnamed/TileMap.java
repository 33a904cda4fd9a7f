/*
 * Holds an 11x11 level grid of 16-pixel tiles loaded from a resource and draws its rocks, ships
 * and whirlpools. loadMap reads the tiles and then rebuilds a bordered 13x13 cell grid. tracePath
 * follows a path down that grid from a top column, going left or right at random at each rock,
 * until it reaches a ship or a stopping cell. cellAt maps screen points onto the same cell grid.
 * update advances the three shared animations, and render and renderWhirlpools draw them in two
 * separate passes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class TileMap {
    /**
     * tiles holds raw map codes indexed [row][column]: 1 rock, 2 whirlpool, 3 ship, anything else
     * empty. cells is the same grid shifted by one, with a border row and column on every side.
     */
    private int[][] tiles;
    private int[][] cells;

    private int originX;
    private int originY;

    private RockSprite rock;
    private WhirlAnimation whirl;
    private ShipBobber ship;

    public TileMap() {
        this.tiles = new int[11][];
        for (int i = 0; i < 11; i++)
                this.tiles[i] = new int[11];
        this.cells = new int[13][];
        for (int i = 0; i <= 12; i++)
                this.cells[i] = new int[13];
        // The board is centred horizontally; its top sits 10 pixels below a centred 176-pixel
        // area.
        this.originX = ((GameCanvas2.canvasWidth - 176) >> 1);
        this.originY = (((GameCanvas2.canvasHeight - 176) >> 1) + 10);

        this.rock = new RockSprite();
        this.whirl = new WhirlAnimation();
        this.ship = new ShipBobber();
    }

    public final void update() {
        this.rock.update();
        this.whirl.tick();
        this.ship.animate();
    }

    public final void render(Graphics g) {
        for (int i = 0; i < 11; i++)
                for (int j = 0; j < 11; j++) {

                        switch (this.tiles[i][j]) {
                        case 1:
                                // Rocks are centred in their tile. Ships are anchored at the
                                // tile's left edge and at its bottom edge, 16 pixels down.
                                this.rock.draw(g, this.originX + (j << 4) + 8, this.originY + (i << 4) + 8);
                                break;
                        case 3:
                                this.ship.paint(g, this.originX + (j << 4), this.originY + (i << 4) + 16);
                                break;
                        }
                }
    }

    public final void renderWhirlpools(Graphics g) {
        for (int i = 0; i < 11; i++)
                for (int j = 0; j < 11; j++) {
                        if (this.tiles[i][j] == 2){
                        // Only one whirl animation exists, so every whirlpool tile shows the same
                        // frame.
                        this.whirl.paint(g, this.originX + (j << 4) + 8, this.originY + (i << 4) + 8);
                        }

                }
    }

    // Builds the bordered 13x13 cell grid from the 11x11 tile map; tracePath walks it.
    private void buildCells() {

        // Cell codes: 0 falls straight down, 1, 6 and 7 stop a trace, 2 deflects at random, 3 is a
        // ship, 4 moves down-left and 5 moves down-right.
        for (int i = 0; i <= 12; i++) {
                for (int j = 0; j <= 12; j++) {
                        this.cells[i][j] = 0;
                }
        }

        for (int i = 0; i <= 12; i++) {
                // Row 12 is the floor. Every cell there is 7, so a trace that falls through empty
                // cells ends there.
                this.cells[12][i] = 7;
        }

        for (int i = 0; i < 11; i++)
                for (int j = 0; j < 11; j++)
                        if (this.tiles[i][j] == 2) {
                                // A whirlpool fills three cells: the centre stops a trace, and the
                                // left side (5) and right side (4) both step diagonally into the
                                // cell below the centre. A whirlpool in column 0 or 10 writes into
                                // border column 0 or 12.
                                this.cells[(i + 1)][(j + 1)] = 6;
                                this.cells[(i + 1)][j] = 5;
                                this.cells[(i + 1)][(j + 2)] = 4;
                        }

        // This pass runs after the whirlpool pass, so rocks and ships overwrite any whirlpool side
        // cell they share. A ship covers its own cell and the one to its right.
        for (int i = 0; i < 11; i++) {
                for (int j = 0; j < 11; j++) {
                        if (this.tiles[i][j] == 1)
                                this.cells[(i + 1)][(j + 1)] = 2;
                        else if (this.tiles[i][j] == 3)
                                this.cells[(i + 1)][(j + 1)] = (this.cells[(i + 1)][(j + 2)] = 3);
                }
        }


        // A rock with rock cells on both sides becomes 1, a stopping cell. The check accepts 1 as
        // well as 2 because the scan runs left to right: in four rocks in a row, the third sees
        // the second already turned to 1, and both middle rocks become 1.
        for (int i = 1; i <= 11; i++)
                for (int j = 1; j <= 11; j++)
                        if (this.cells[i][j] == 2) {


                                boolean l = (this.cells[i][j - 1] == 1) || (this.cells[i][j - 1] == 2);


                                boolean r = (this.cells[i][j + 1] == 1) || (this.cells[i][j + 1] == 2);

                                if (l && r)
                                        this.cells[i][j] = 1;
                        }
    }

    /**
     * Subtracts the origin, divides by 16 and adds one for the border, so a point 20 pixels right
     * of and 5 pixels below the origin reads cells[1][2]. Points left of the origin read column 0,
     * because integer division would turn small negative offsets into column 1. Indices past the
     * array are caught and give 0.
     */
    public final int cellAt(int x, int y) {
        try {
            int xs = x - this.originX;
            int ys = y - this.originY;
            if (xs < 0) {
                return this.cells[(ys / 16 + 1)][0];
            }
            return this.cells[(ys / 16 + 1)][(xs / 16 + 1)];
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return 0;
    }

    public final void loadMap(String mapName) {
        try {
            // Reads 121 signed bytes, row by row, from the resource at /mapName.
            DataInputStream map = new DataInputStream("".getClass().getResourceAsStream(new StringBuffer("/").append(mapName).toString()));
            for (int i = 0; i < 11; i++)
                for (int j = 0; j < 11; j++)
                    this.tiles[i][j] = map.readByte();
            map.close();
        } catch (IOException e) {

            // On a read error the message is printed, and tiles keep whatever values they held
            // before or were partly read.
            System.out.println(new StringBuffer("Can not found ").append(mapName).append(" map or map is not correct!!").toString());
            e.printStackTrace();
        }
        // The cells are rebuilt after every load attempt, including a failed one.
        buildCells();
    }

    /**
     * Starts under the top border at cells[1][startColumn + 1] and loops until a terminal cell:
     * result 1 on a ship, 0 on a stop. Each rock visit records RIGHT as 1 or LEFT as 0. For
     * example, startColumn 3 begins at column 4, drops through empty cells, and at a rock moves
     * sideways to column 5 or 3 in the same row before dropping again.
     */
    public final BitPath tracePath(int startColumn) {

        BitPath path = new BitPath();

        int row = 1;
        int col = startColumn + 1;

        while (true) {
            switch (this.cells[row][col]) {
            case 0:
                row++;
                break;
            case 1:
            case 6:
            case 7:
                path.setResult(0);
                return path;
            case 2:
                int r = RandomSource.randomInt(10);
                // randomInt(10) gives 0 to 9, so values 5 to 9 go right and 0 to 4 go left, with
                // equal odds.
                if (r >= 5) {
                    path.pushBit(1);
                    col++;
                }else {
                    path.pushBit(0);
                    col--;
                }
                break;
            case 3:
                path.setResult(1);
                return path;
            case 4:
                // Whirlpool side cells step diagonally, so a trace entering either side moves to
                // the row below and one column toward the centre.
                col--;
                row++;
                break;
            case 5:
                col++;
                row++;
            }
        }
    }

    public final int getOriginX() {
        return this.originX;
    }
}
