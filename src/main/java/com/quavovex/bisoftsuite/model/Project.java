/*
 * Holds one project's descriptive strings. The constructor copies them in, and getters and setters
 * expose each field. toJsonString serializes most of them under snake_case keys. The class is
 * Serializable, and hashCode depends only on projectId, so projectId must be set before instances
 * go into hash-based collections.
 */
package com.quavovex.bisoftsuite.model;

import java.io.Serializable;

import org.json.JSONObject;

/*
 * 개별 프로젝트 정보를 갖는 클래스
 */
public final class Project implements Serializable {

	/**
	 * A fixed stream identifier; changing it makes previously serialized Project objects fail to
	 * deserialize.
	 */
	protected static final long serialVersionUID = -2505365221468764003L;
	
	protected String projectId;
	protected String name;
	protected String quavovexType;
	protected String comps;
	protected String description;
	protected String image;
	protected String location;
	protected String youtube_url;
	protected String programType;
	protected String app_version;

	/*
	 * 생성자
	 */
	public Project(String name, 
			String quavovexType, 
			String comps,
			String description,
			String image,
			String projectId,
			String modifiedTime,
			String location,
			String programType,
			String app_version) {
		// Parameter order differs from field order: name comes first and projectId sixth, so
		// callers must pass values by position with care.
		this.projectId = projectId;
		this.name = name;
		this.quavovexType = quavovexType;
		this.comps = comps;
		this.description = description;
		this.image = image;
		this.location = location;
		this.youtube_url = modifiedTime;
		this.programType = programType;
		this.app_version = app_version;
		
	}

	public String getProgramType() {
		return programType;
	}

	public void setProgramType(String temp) {
		this.programType = temp;
	}

	public String getApp_version() {
		return app_version;
	}

	public void setApp_version(String temp) {
		this.app_version = temp;
	}

	
	public String getQuavovexType() {
		return quavovexType;
	}
	
	public void setQuavovexType(String quavovexType) {
		this.quavovexType = quavovexType;
	}

	public String getComps() {
		return comps;
	}

	public void setComps(String comps) {
		this.comps = comps;
	}
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
	
	public String getLocation() {
		return location;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}

	public String getModifiedTime() {
		return youtube_url;
	}
	
	public void setModifiedTime(String modifiedTime) {
		this.youtube_url = modifiedTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getYoutube_url() {
		return youtube_url;
	}

	public void setYoutube_url(String youtube_url) {
		this.youtube_url = youtube_url;
	}
	
	/*
	 * 고윳값인 프로젝트 아이디에 대한 값을 반환
	 */
	@Override
	public int hashCode() { return projectId.hashCode(); }
	
	/*
	 * json 으로 표현시킨다 
	 */
	public String toJsonString() {
		try {
			// A new JSONObject is built on each call, so later setter changes show up in the next
			// call.
			JSONObject projectjson = new JSONObject();
			
			// Keys differ from the field names, and image and location are never written; org.json
			// drops a key whose value is null.
			projectjson.put("quavovex_type", quavovexType);
			projectjson.put("comps", comps);
			projectjson.put("project_name", name);
			projectjson.put("description", description);
			projectjson.put("project_id", projectId);
			projectjson.put("youtube_url", youtube_url);
			projectjson.put("program_type", programType);
			projectjson.put("app_version", app_version);
			
			return projectjson.toString();
			
		}catch(Exception e) {
			// On any failure the stack trace is printed and null is returned, so callers must
			// check the result for null.
			e.printStackTrace();
			return null;
		}		
		
	}
}
