package com.quavalia.aka.newaka;

import com.quavalia.aka.face.FaceActivity;

/**
 * 家人人脸采集: the face capture with the family member's name.
 */
public class new_facejr extends FaceActivity {

	@Override
	protected boolean isFamily() {
		return true;
	}
}
