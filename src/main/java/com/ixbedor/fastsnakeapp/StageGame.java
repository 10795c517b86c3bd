/*
 * Runs one round on a stage that reStart rebuilds from scratch each time it opens. The snake is a
 * group whose children run from tail to head, so the last child is the head. Each frame, act moves
 * the head along the control's angle, pulls every segment after it, eats dots and checks the edge
 * of the field. end submits the score, tells the listener and returns to the menu after a second,
 * while back and touchDown handle pausing.
 */
package com.ixbedor.fastsnakeapp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.help.ImageFont;
import com.game.help.MyUtils;

import var3d.net.center.VGame;
import var3d.net.center.VLabel;
import var3d.net.center.VStage;

/** A round: the snake eats dots and dies when its head leaves the field. */
public class StageGame extends VStage {
	/** Modes 0, 1 and 2: endless, time and hard. */
	static final String[] RANKINGS = {"score_endless", "score_time", "score_hard"};
	boolean isTimeStyle, isHard, paused, over, fast;
	int mode, score, skin;
	float angle, time;
	Image head;
	Group snake;
	final Array<Image> dots = new Array<Image>();
	final Vector2 offset = new Vector2();
	ImageFont num_score, num_time;
	VLabel lab_pause;

	public StageGame(VGame game) {
		super(game);
	}

	@Override
	public void init() {
		reStart();
	}

	@Override
	public void reStart() {
		clear();
		// Both flags must be stored with setUserData before the stage opens, or unboxing fails.
		// Hard takes precedence over time when choosing the mode.
		isTimeStyle = (Boolean) game.getUserData("isTimeStyle");
		isHard = (Boolean) game.getUserData("isHard");
		mode = isHard ? 2 : isTimeStyle ? 1 : 0;
		paused = over = fast = false;
		score = 0;
		angle = 0;
		time = 60;
		skin = Settings.prefs.getInteger("skin", 1);
		game.var3dListener.hideAds();
		setBackground(game.getImage(R2.bg).setSize(game.WIDTH, game.HEIGHT).touchOff().getActor());
		dots.clear();
		for (int i = 0; i < 10; i++) {
			dots.add(new Image(game.getTextureRegion("image/node" + MathUtils.random(1, 22) + ".png")));
			placeDot(dots.peek());
			addActor(dots.peek());
		}
		snake = new Group();
		addActor(snake);
		head = new Image(game.getTextureRegion("image/skin" + skin + "_head.png"));
		MyUtils.setCenterOrigin(head);
		head.setPosition(game.WIDTH / 2, game.HEIGHT / 2, Align.center);
		snake.addActor(head);
		// The four segments start stacked on the head and spread apart as it moves, giving five
		// parts in all.
		for (int i = 0; i < 4; i++) grow();
		num_score = new ImageFont(game.getTextureRegion(R2.num_score), 1);
		num_score.setText("0");
		num_score.setPosition(620, 670);
		addActor(num_score);
		// Eleven glyphs, so the timer's ':' can be drawn.
		num_time = new ImageFont(game.getTextureRegion(R2.num_time), 11, 1);
		num_time.setPosition(1000, 670);
		num_time.setVisible(isTimeStyle);
		addActor(num_time);
		// The direction control stands on the side that the settings give, speed-up on the other.
		boolean left = Settings.prefs.getBoolean("control_left", true);
		final Image out = new Image(game.getTextureRegion(R2.gameui_direction_out));
		out.setPosition(left ? 40 : 1040, 40);
		final Image knob = new Image(game.getTextureRegion(R2.gameui_direction_in));
		knob.setTouchable(Touchable.disabled);
		knob.setPosition(out.getX(Align.center), 140, Align.center);
		out.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				touchDragged(e, x, y, pointer);
				return true;
			}

			@Override
			public void touchDragged(InputEvent e, float x, float y, int pointer) {
				// The touch is measured from the control's local point (100, 100) and capped at
				// length 100: a touch at (100, 190) gives (0, 90), which is angle 90, straight up.
				Vector2 v = new Vector2(x - 100, y - 100).limit(100);
				angle = v.angleDeg();
				knob.setPosition(out.getX(Align.center) + v.x, 140 + v.y, Align.center);
			}

			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
				// Only the knob recenters; angle keeps its value, so the snake goes on in the same
				// direction.
				knob.setPosition(out.getX(Align.center), 140, Align.center);
			}
		});
		addActor(out);
		addActor(knob);
		Image speedup = new Image(game.getTextureRegion(R2.gameui_speedup));
		speedup.setPosition(left ? 1100 : 40, 40);
		speedup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				fast = true;
				return true;
			}

			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
				fast = false;
			}
		});
		addActor(speedup);
		lab_pause = (VLabel) game.getLabel("Paused: tap to go on").setPosition(640, 360, Align.center).touchOff().show();
		lab_pause.setVisible(false);
	}

	void placeDot(Image dot) {
		// Dot centers stay at least 60 from each edge.
		dot.setPosition(MathUtils.random(60, game.WIDTH - 60), MathUtils.random(60, game.HEIGHT - 60), Align.center);
	}

	/** Adds a segment at the tail, drawn behind the others. */
	void grow() {
		// The first child is the tail, or the head while there are no segments; the new segment
		// starts on its center and is inserted first so it draws beneath the others.
		Actor tail = snake.getChildren().first();
		Image segment = new Image(game.getTextureRegion("image/skin" + skin + "_body1.png"));
		segment.setPosition(tail.getX(Align.center), tail.getY(Align.center), Align.center);
		snake.addActorAt(0, segment);
	}

	@Override
	public void act(float delta) {
		// Runs before the early return so stage actions, such as end's delayed switch, still run
		// while paused or over.
		super.act(delta);
		if (paused || over) return;
		if (isTimeStyle) {
			time -= Gdx.graphics.getDeltaTime();
			// Rounding up shows whole seconds left: 59.3 shows 00:01:00, and a negative time shows
			// 00:00:00.
			num_time.setText(MyUtils.getTimeFormatHour((int) Math.ceil(Math.max(time, 0))));
			if (time <= 0) {
				end(2);
				return;
			}
		}
		// Speed is in units per second and doubles while speed-up is held; with a 0.04 s frame
		// that is 8 normally, 16 when fast, and 14.4 in hard mode.
		float step = (isHard ? 360 : 200) * (fast ? 2 : 1) * delta;
		head.moveBy(MathUtils.cosDeg(angle) * step, MathUtils.sinDeg(angle) * step);
		head.setRotation(angle);
		// Each segment keeps within 24 of the one before it, so the body follows the head's path.
		Array<Actor> parts = snake.getChildren();
		// Goes from the segment behind the head back to the tail, so each one is pulled toward a
		// part that has already moved this frame.
		for (int i = parts.size - 2; i >= 0; i--) {
			Actor segment = parts.get(i), before = parts.get(i + 1);
			offset.set(segment.getX(Align.center) - before.getX(Align.center),
					segment.getY(Align.center) - before.getY(Align.center)).limit(24);
			segment.setPosition(before.getX(Align.center) + offset.x, before.getY(Align.center) + offset.y, Align.center);
		}
		float x = head.getX(Align.center), y = head.getY(Align.center);
		for (Image dot : dots) {
			// A dot within 40 of the head's center is eaten: the score goes up by one, a segment
			// is added and the dot moves elsewhere.
			if (Vector2.dst(x, y, dot.getX(Align.center), dot.getY(Align.center)) < 40) {
				num_score.setText("" + ++score);
				grow();
				placeDot(dot);
			}
		}
		if (x < 0 || y < 0 || x > game.WIDTH || y > game.HEIGHT) {
			head.setDrawable(new TextureRegionDrawable(game.getTextureRegion(R2.dead_head)));
			end(4);
		}
	}

	/** A pass (2) or a fail (4). */
	void end(int type) {
		// Setting over stops act's updates and makes back ignored.
		over = true;
		game.var3dListener.submitScore(score, RANKINGS[mode]);
		game.var3dListener.gamePause(type, mode);
		getRoot().addAction(Actions.delay(1, Actions.run(new Runnable() {
			@Override
			public void run() {
				game.setStage("StageHead", 0);
			}
		})));
	}

	@Override
	public void back() {
		if (over) return;
		// A second back while paused leaves for the menu; the first one pauses and reports pause
		// type 1.
		if (paused) {
			game.setStage("StageHead", 0);
			return;
		}
		paused = true;
		lab_pause.setVisible(true);
		game.var3dListener.gamePause(1, mode);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// While paused, any touch resumes the round and is consumed, so it never reaches the
		// controls.
		if (!paused) return super.touchDown(screenX, screenY, pointer, button);
		paused = false;
		lab_pause.setVisible(false);
		game.var3dListener.gameResume();
		return true;
	}

	@Override
	public void changing(float duration, float process) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}
