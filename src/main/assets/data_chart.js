// 点一项：交给 App 显示该术语的含义
function tapNode(name) {
    if (window.AndroidAIHaolaoshi) {
        AndroidAIHaolaoshi.getParamName(name);
    }
}

function nodeItem(name, value) {
    var li = document.createElement('li');
    var span = document.createElement('span');
    span.className = 'node';
    span.textContent = name;
    span.onclick = function () { tapNode(name); };
    li.appendChild(span);
    if (value !== undefined && value !== null && value !== '') {
        var v = document.createElement('span');
        v.className = 'value';
        v.textContent = value;
        li.appendChild(v);
    }
    return li;
}

// 数据画成一层层的列表：{name, children} 树、数组、{名称: 子项} 对象都可以
function build(data) {
    var ul = document.createElement('ul');
    var items = Array.isArray(data) ? data : [data];
    for (var i = 0; i < items.length; i++) {
        var item = items[i];
        if (item === null || item === undefined) continue;
        if (typeof item !== 'object') {
            ul.appendChild(nodeItem(String(item)));
            continue;
        }
        if (Array.isArray(item)) {
            var li = document.createElement('li');
            li.appendChild(build(item));
            ul.appendChild(li);
            continue;
        }
        var name = item.name || item.title || item.label;
        if (name) {
            var kids = item.children || item.child || item.nodes || item.data;
            var node = nodeItem(String(name), item.value);
            if (kids && typeof kids === 'object') node.appendChild(build(kids));
            ul.appendChild(node);
        } else {
            for (var key in item) {
                var val = item[key];
                if (val !== null && typeof val === 'object') {
                    var n = nodeItem(key);
                    n.appendChild(build(val));
                    ul.appendChild(n);
                } else {
                    ul.appendChild(nodeItem(key, val));
                }
            }
        }
    }
    return ul;
}

function show_chart(json) {
    var box = document.getElementById('chart');
    box.innerHTML = '';
    // 不带数据调用时画页面自带的数据（data_1.html 由服务端出页时填入 page_data）
    var data = json === undefined ? window.page_data : json;
    if (typeof json === 'string') {
        try {
            data = JSON.parse(json);
        } catch (e) {
            data = json;
        }
    }
    if (data === null || data === undefined || data === '' || (Array.isArray(data) && data.length === 0)) {
        box.innerHTML = '<p class="hint">暂无数据</p>';
        return;
    }
    box.appendChild(build(data));
}
