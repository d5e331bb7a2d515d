/*
 * Stand-in for the WebFX xTree library (not served by any package registry): a small working tree
 * with the calls the application's tree scripts make.
 *   new WebFXTree(text, action[, behavior, icon, openIcon])
 *   new WebFXTreeItem(text, action[, parent, icon, openIcon])
 *   new WebFXCheckBoxTreeItem(text, action, value, checked)  - a checkbox named tree_chk
 *   new WebFXLoadTree(text, src, action) / new WebFXLoadTreeItem(text, src, action)
 *     - children read on first opening from XML <tree><tree text="" action="" src=""/></tree>
 *   node.add(child); document.write(root)
 */
var webFXTreeHandler = { all: {}, idCounter: 0 };

function WebFXTreeAbstractNode(text, action, icon) {
	this.id = "webfx-tree-" + (webFXTreeHandler.idCounter++);
	this.text = text;
	this.action = action;
	this.icon = icon;
	this.childNodes = [];
	this.open = false;
	webFXTreeHandler.all[this.id] = this;
}

WebFXTreeAbstractNode.prototype.add = function (node) {
	node.parentNode = this;
	this.childNodes.push(node);
	var el = document.getElementById(this.id + "-cont");
	if (el) {
		el.insertAdjacentHTML("beforeend", node.toString());
		document.getElementById(this.id + "-sign").innerHTML = this.open ? "-" : "+";
	}
	return node;
};

WebFXTreeAbstractNode.prototype.hasChildren = function () {
	return this.childNodes.length > 0 || this.src;
};

WebFXTreeAbstractNode.prototype.toggle = function () {
	this.open = !this.open;
	if (this.open && this.src && !this.loaded) {
		this.load();
	}
	document.getElementById(this.id + "-cont").style.display = this.open ? "block" : "none";
	document.getElementById(this.id + "-sign").innerHTML = this.hasChildren() ? (this.open ? "-" : "+") : "&nbsp;";
};

WebFXTreeAbstractNode.prototype.load = function () {
	this.loaded = true;
	var req = new XMLHttpRequest();
	req.open("GET", this.src, false);
	req.send(null);
	var doc = req.responseXML || new DOMParser().parseFromString(req.responseText, "text/xml");
	var items = doc.documentElement.childNodes;
	for (var i = 0; i < items.length; i++) {
		if (items[i].nodeName == "tree") {
			var src = items[i].getAttribute("src");
			this.add(src ? new WebFXLoadTreeItem(items[i].getAttribute("text"), src, items[i].getAttribute("action"))
				: new WebFXTreeItem(items[i].getAttribute("text"), items[i].getAttribute("action")));
		}
	}
};

WebFXTreeAbstractNode.prototype.labelHtml = function () {
	var label = document.createElement("span");
	label.textContent = this.text;
	var html = this.icon ? "<img src=\"" + this.icon + "\" alt=\"\"> " : "";
	if (this.action) {
		var a = document.createElement("a");
		a.setAttribute("href", this.action);
		a.textContent = this.text;
		return html + a.outerHTML;
	}
	return html + label.outerHTML;
};

WebFXTreeAbstractNode.prototype.toString = function () {
	var sb = ["<div class=\"webfx-tree-item\" id=\"" + this.id + "\">",
		"<span id=\"" + this.id + "-sign\" style=\"cursor:pointer;font-family:monospace\" onclick=\"webFXTreeHandler.all['" + this.id + "'].toggle()\">",
		this.hasChildren() ? (this.open ? "-" : "+") : "&nbsp;", "</span> ",
		this.checkboxHtml ? this.checkboxHtml() : "", this.labelHtml(),
		"<div id=\"" + this.id + "-cont\" style=\"margin-left:16px;display:" + (this.open ? "block" : "none") + "\">"];
	for (var i = 0; i < this.childNodes.length; i++) {
		sb.push(this.childNodes[i].toString());
	}
	sb.push("</div></div>");
	return sb.join("");
};

function WebFXTree(text, action, behavior, icon, openIcon) {
	WebFXTreeAbstractNode.call(this, text, action, icon);
	this.open = true;
}
WebFXTree.prototype = Object.create(WebFXTreeAbstractNode.prototype);

function WebFXTreeItem(text, action, parent, icon, openIcon) {
	WebFXTreeAbstractNode.call(this, text, action, icon);
	if (parent) {
		parent.add(this);
	}
}
WebFXTreeItem.prototype = Object.create(WebFXTreeAbstractNode.prototype);

function WebFXCheckBoxTreeItem(text, action, value, checked) {
	WebFXTreeAbstractNode.call(this, text, action);
	this.value = value;
	this.checked = checked;
}
WebFXCheckBoxTreeItem.prototype = Object.create(WebFXTreeAbstractNode.prototype);
WebFXCheckBoxTreeItem.prototype.checkboxHtml = function () {
	var box = document.createElement("input");
	box.setAttribute("type", "checkbox");
	box.setAttribute("name", "tree_chk");
	box.setAttribute("value", this.value);
	if (this.checked) {
		box.setAttribute("checked", "checked");
	}
	return box.outerHTML + " ";
};

function WebFXLoadTree(text, src, action) {
	WebFXTree.call(this, text, action);
	this.src = src;
	this.open = false;
}
WebFXLoadTree.prototype = Object.create(WebFXTree.prototype);

function WebFXLoadTreeItem(text, src, action) {
	WebFXTreeItem.call(this, text, action);
	this.src = src;
}
WebFXLoadTreeItem.prototype = Object.create(WebFXTreeItem.prototype);
