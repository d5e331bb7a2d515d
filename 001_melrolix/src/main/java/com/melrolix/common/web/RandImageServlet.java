/*
 * Serves a PNG of a random four-digit code, after storing that code in the session. The code is
 * stored before the image is drawn, so each request replaces the code that a later sign-in is
 * compared with.
 */
package com.melrolix.common.web;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.security.SecureRandom;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The sign-in captcha: an image of a random four-digit code, which the session keeps as
 * RAND_IMAGE_VALIDATE_ for LoginOrOutAction.login.
 */
public class RandImageServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * One SecureRandom is shared by all requests; it is thread-safe.
	 */
	private final SecureRandom random = new SecureRandom();

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// 1000 + nextInt(9000) gives 1000 to 9999, so the code always has four digits.
		String code = String.valueOf(1000 + random.nextInt(9000));
		request.getSession().setAttribute("RAND_IMAGE_VALIDATE_", code);

		// A 60 by 20 pixel image, filled white, with the code drawn in black at x 8, baseline 16.
		BufferedImage image = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 60, 20);
		g.setColor(Color.BLACK);
		g.setFont(new Font("Monospaced", Font.BOLD, 16));
		g.drawString(code, 8, 16);
		g.dispose();

		response.setContentType("image/png");
		// no-cache asks the browser to fetch a new image, and with it a new code, each time.
		response.setHeader("Cache-Control", "no-cache");
		ImageIO.write(image, "png", response.getOutputStream());
	}
}
